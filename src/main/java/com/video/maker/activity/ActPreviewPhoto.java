package com.video.maker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

import app.effect.PhotoThemeAdapter;
import app.effect.PhotoThemeClickListener;
import app.model.EffectItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows the cropped photo (extra "strIMagePath") under the chosen theme's animated frames. Save
 * makes a video of the photo under that theme through VideoScreenShowDwn.
 */
public class ActPreviewPhoto extends AppCompatActivity {
    /**
     * The photo stands for this many slides, the slideshow's minimum, so the video runs
     * 3 x imageDuration - 1 seconds.
     */
    public static final int PHOTO_SLIDES = 3;

    public LoadingEffects loadingEffects;
    public e.d.b.b.a.a0.a_2 adLoader;
    public Boolean previewReady = Boolean.valueOf(false);
    /**
     * The theme frame shown over the photo.
     */
    public ImageView previewImage;
    public ArrayList<String> framePaths = new ArrayList<>();
    public File themeDir;
    public RequestManager glideManager;
    public int frameIndex;
    public String imagePath;
    public RecyclerView themeList;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable animator = new Runnable() {
        @Override
        public void run() {
            if (previewReady.booleanValue() && !framePaths.isEmpty()) {
                frameIndex = frameIndex % framePaths.size();
                previewImage.setImageBitmap(BitmapFactory.decodeFile(framePaths.get(frameIndex++)));
            }
            handler.postDelayed(this, (long) (loadingEffects.imageDuration * 1000 / ActPreviewVideo.FRAMES_PER_IMAGE));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_preview_photo);
        loadingEffects = LoadingEffects.instance;
        // onResume applies the first theme while nothing of this list is selected.
        loadingEffects.selectedEffect = "none";
        glideManager = Glide.with(this);
        imagePath = getIntent().getStringExtra("strIMagePath");
        // Decoded directly: every crop is written to the same file, which an image cache would
        // show stale.
        ((ImageView) findViewById(R.id.imgPreview)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        previewImage = findViewById(R.id.imgFrame);
        themeList = findViewById(R.id.rvThemes);
        themeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        findViewById(R.id.btnSave).setOnClickListener(view -> save());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every return, so themes installed in ActTheme show up; the chosen theme keeps
        // its row.
        PhotoThemeAdapter themeAdapter = new PhotoThemeAdapter(this);
        themeList.setAdapter(themeAdapter);
        int selected = PhotoThemeAdapter.themeNames.indexOf(loadingEffects.selectedEffect);
        if (selected > 0) {
            themeAdapter.selectedPosition = selected;
        } else if (PhotoThemeAdapter.themeNames.size() > 1) {
            // The adapter marks row 1 at first, so that theme is applied.
            new PhotoThemeClickListener(themeAdapter, PhotoThemeAdapter.themeNames.get(1), 1).onClick(themeList);
        }
        handler.post(animator);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(animator);
        super.onPause();
    }

    /**
     * The photo becomes the selection of PHOTO_SLIDES slides, and VideoScreenShowDwn puts the
     * selected theme's frames over it.
     */
    public final void save() {
        ActSelectImage.clearSelection();
        for (int i = 0; i < PHOTO_SLIDES; i++) {
            EffectItem item = new EffectItem();
            item.path = imagePath;
            loadingEffects.recentItems.add(item);
        }
        try {
            ActPreviewVideo.prepareVideo(this, loadingEffects);
        } catch (IOException ex) {
            Toast.makeText(this, "Image currpted or not support.", Toast.LENGTH_LONG).show();
            return;
        }
        startActivity(new Intent(this, VideoScreenShowDwn.class));
    }

    /**
     * Receives the theme frame d4.png that PhotoThemeClickListener loads on a theme change and
     * shows it at once, before the animation reaches it.
     */
    public class ThumbnailTarget extends CustomTarget<Bitmap> {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            previewImage.setImageBitmap(resource);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            previewImage.setImageDrawable(placeholder);
        }
    }
}
