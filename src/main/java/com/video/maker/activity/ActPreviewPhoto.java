/*
 * Previews one cropped photo under a theme's frames and turns it into a video. onCreate shows the
 * photo and wires Save. onResume rebuilds the theme list and applies a default theme when none was
 * chosen here. save fills the shared LoadingEffects selection with copies of the photo, then
 * prepareVideo and VideoScreenShowDwn take over. The frame animation and the theme list come from
 * ThemePreviewActivity.
 */
package com.video.maker.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;

import app.effect.PhotoThemeAdapter;
import app.effect.PhotoThemeClickListener;
import app.model.EffectItem;

import java.io.IOException;

/**
 * Shows the cropped photo (extra "strIMagePath") under the chosen theme's animated frames. Save
 * makes a video of the photo under that theme through VideoScreenShowDwn.
 */
public class ActPreviewPhoto extends ThemePreviewActivity {
    /**
     * The photo stands for this many slides, the slideshow's minimum, so the video runs
     * 3 x imageDuration - 1 seconds.
     */
    public static final int PHOTO_SLIDES = 3;

    /**
     * Path taken from the starting intent; save lists it PHOTO_SLIDES times.
     */
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpPreview(R.layout.act_preview_photo);
        imagePath = getIntent().getStringExtra("strIMagePath");
        // Decoded directly: every crop is written to the same file, which an image cache would
        // show stale.
        ((ImageView) findViewById(R.id.imgPreview)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every return, so themes installed in ActTheme show up; the chosen theme keeps
        // its row.
        PhotoThemeAdapter themeAdapter = new PhotoThemeAdapter(this);
        themeList.setAdapter(themeAdapter);
        // indexOf gives -1 when selectedEffect is not in the list, so both -1 and row 0 fall to
        // the default branch.
        int selected = PhotoThemeAdapter.themeNames.indexOf(loadingEffects.selectedEffect);
        if (selected > 0) {
            themeAdapter.selectedPosition = selected;
        } else if (PhotoThemeAdapter.themeNames.size() > 1) {
            // The adapter marks row 1 at first, so that theme is applied.
            new PhotoThemeClickListener(themeAdapter, PhotoThemeAdapter.themeNames.get(1), 1).onClick(themeList);
        }
    }

    /**
     * The photo becomes the selection of PHOTO_SLIDES slides, and VideoScreenShowDwn puts the
     * selected theme's frames over it.
     */
    public final void save() {
        // Replaces whatever ActSelectImage had picked. recentItems is shared and prepareVideo
        // turns every item in it into frames.
        ActSelectImage.clearSelection();
        for (int i = 0; i < PHOTO_SLIDES; i++) {
            EffectItem item = new EffectItem();
            item.path = imagePath;
            loadingEffects.recentItems.add(item);
        }
        // On a decode failure the screen stays open and VideoScreenShowDwn is not started.
        try {
            ActPreviewVideo.prepareVideo(this, loadingEffects);
        } catch (IOException ex) {
            Toast.makeText(this, "Image currpted or not support.", Toast.LENGTH_LONG).show();
            return;
        }
        startActivity(new Intent(this, VideoScreenShowDwn.class));
    }
}
