/*
 * Runs the slideshow preview and builds the inputs of the video. ThemePreviewActivity's timer
 * calls showPhoto on each tick, and showPhoto cycles through recentItems every FRAMES_PER_IMAGE
 * ticks. The arrange strip edits that same shared list. onResume rebuilds the theme list and
 * refreshes the strip after a return from ActSelectImage or ActTheme. Save runs prepareVideo,
 * which writes one JPEG per photo, fills videoFrames and supplies silent music when none is
 * usable; only then is VideoScreenShowDwn started.
 */
package com.video.maker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.obrelor.video.activity.ActSong;
import com.video.maker.LoadingEffects;

import app.effect.SelectedImageAdapter;
import app.effect.VideoThemeAdapter;
import app.model.EffectItem;
import app.model.FileUtils;
import app.model.PlaybackTiming;
import app.video.maker.effects.EffectListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Previews the picked photos as a slideshow under the chosen theme's animated frames, with the
 * theme list, the arranged photos (drag to swap, delete) and the music. Save prepares what
 * VideoScreenShowDwn reads and starts it.
 */
public class ActPreviewVideo extends ThemePreviewActivity {
    /**
     * VideoScreenShowDwn reads its frame list at 30 / imageDuration frames per second, so each
     * photo is listed this many times to last imageDuration seconds.
     */
    public static final int FRAMES_PER_IMAGE = 30;

    /**
     * Shows the current slideshow photo, loaded through Glide.
     */
    public ImageView photoView;
    /**
     * Counts ticks since the screen was created. Nothing shown resets it on pause, so the
     * slideshow continues where it stopped.
     */
    public int tick;
    public SelectedImageAdapter imageAdapter;

    /**
     * The photo changes every FRAMES_PER_IMAGE ticks.
     */
    @Override
    public void showPhoto() {
        ArrayList<EffectItem> items = loadingEffects.recentItems;
        // Example: with 3 photos, ticks 0, 30 and 60 show photos 0, 1 and 2, and tick 90 shows
        // photo 0 again; ticks in between load nothing. An empty list shows nothing, but the ticks
        // still count.
        if (!items.isEmpty() && tick % FRAMES_PER_IMAGE == 0) {
            glideManager.load(items.get(tick / FRAMES_PER_IMAGE % items.size()).path).into(photoView);
        }
        tick++;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpPreview(R.layout.act_preview_video);
        photoView = findViewById(R.id.imgPreview);

        imageAdapter = new SelectedImageAdapter(this);
        RecyclerView arrangeList = findViewById(R.id.rvArrange);
        arrangeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        arrangeList.setAdapter(imageAdapter);
        // Rows are dragged left or right and swap with each row they cross. The swipe flags of 0
        // turn swiping off, and onMove returning true lets the helper keep moving the dragged row.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                imageAdapter.swapItems(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // Never called: the callback has no swipe directions.
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Rebinds the rows so their numbers and delete positions follow the new order.
                imageAdapter.notifyDataSetChanged();
            }
        }).attachToRecyclerView(arrangeList);

        findViewById(R.id.btnAddImages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes ActSelectImage finish back to this screen on Next instead of opening
                // another preview.
                LoadingEffects.isEditMode = true;
                startActivity(new Intent(ActPreviewVideo.this, ActSelectImage.class));
            }
        });
        findViewById(R.id.btnMusic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActPreviewVideo.this, ActSong.class));
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The frames and music are ready only after prepareVideo returns, so the start
                    // waits for it; on failure no video screen opens.
                    prepareVideo(ActPreviewVideo.this, loadingEffects);
                    startActivity(new Intent(ActPreviewVideo.this, VideoScreenShowDwn.class));
                } catch (IOException ex) {
                    Toast.makeText(ActPreviewVideo.this, "Image currpted or not support.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every return, so themes installed in ActTheme show up; the chosen theme keeps
        // its row.
        VideoThemeAdapter themeAdapter = new VideoThemeAdapter(this);
        // A theme chosen earlier keeps its mark. Otherwise no row is set here, and unlike
        // ActPreviewPhoto no theme is applied.
        int selected = VideoThemeAdapter.themeNames.indexOf(loadingEffects.selectedEffect);
        if (selected > 0) {
            themeAdapter.selectedPosition = selected;
        }
        themeList.setAdapter(themeAdapter);
        // ActSelectImage may have changed recentItems while this screen was stopped.
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Fills what VideoScreenShowDwn reads: each photo of recentItems is written once as a JPEG at
     * the video size and listed FRAMES_PER_IMAGE times in videoFrames. The video size is
     * videoWidth x videoHeight, or with a theme the size of its frames, which the video lays at
     * 0:0 over the photos (even sides for the yuv420p output). Without a chosen song, or
     * when its file is gone (a save empties the working folder), the music is a silent MP3 as long
     * as the video, made of PlaybackTiming's silent frame (1152 samples at 44.1 kHz). The theme
     * folder or "none" is already in selectedEffect.
     */
    public static void prepareVideo(Context context, LoadingEffects effects) throws IOException {
        // All outputs go under the work folder. mkdirs does nothing when frames already exists,
        // and the img files are overwritten by index.
        File dir = new File(FileUtils.getWorkDir(context), "frames");
        dir.mkdirs();
        // Cleared first, so a second save does not append to the previous list.
        effects.videoFrames.clear();
        int width = effects.videoWidth;
        int height = effects.videoHeight;
        if (!effects.selectedEffect.equals("none")) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // Only the header of the theme's first frame is read, to take its size.
            BitmapFactory.decodeFile(effects.selectedEffect + "image/d0.png", bounds);
            // A failed decode leaves -1 sizes, so the default size stays. The > 1 test also keeps
            // the rounded sides at 2 or more. Example: a 721 x 1281 frame gives a 720 x 1280
            // video.
            if (bounds.outWidth > 1 && bounds.outHeight > 1) {
                width = bounds.outWidth & ~1;
                height = bounds.outHeight & ~1;
            }
        }
        // Each photo is scaled once. The file name follows its position, so the frame list keeps
        // the arranged order.
        for (int i = 0; i < effects.recentItems.size(); i++) {
            File frame = new File(dir, "img" + i + ".jpg");
            FileOutputStream out = new FileOutputStream(frame);
            // A photo that cannot be decoded throws from fitToVideo and ends the whole preparation
            // with that IOException.
            fitToVideo(effects.recentItems.get(i).path, width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // Example: 3 photos give 90 entries: img0 30 times, then img1, then img2.
            for (int k = 0; k < FRAMES_PER_IMAGE; k++) {
                effects.videoFrames.add(frame.getAbsolutePath());
            }
        }
        if (effects.musicData == null || !new File(effects.musicData.path).isFile()) {
            // Example: imageDuration 3 with 3 photos gives 3 * 3 * 44100 / 1152 = 344.5, cut to
            // 344. One frame is added so the audio is never shorter than the video, giving 345
            // frames.
            int frames = (int) (effects.imageDuration * effects.recentItems.size() * 44100 / 1152) + 1;
            File silence = new File(FileUtils.getWorkDir(context), "silence.mp3");
            FileOutputStream out = new FileOutputStream(silence);
            for (int i = 0; i < frames; i++) {
                out.write(PlaybackTiming.silentFrame);
            }
            out.close();
            EffectListener song = new EffectListener();
            song.path = silence.getAbsolutePath();
            // Taken back from the frame count in long arithmetic: 345 * 1152 * 1000 / 44100 = 9012
            // ms.
            song.durationMs = frames * 1152L * 1000 / 44100;
            // Stored as the chosen song, so a later save finds its file and reuses it while the
            // file still exists.
            effects.setSelectedMusic(song);
        }
    }

    /**
     * The photo scaled to fit width x height, centred on black. It is decoded at the largest
     * power-of-two reduction that still covers that size.
     */
    public static Bitmap fitToVideo(String path, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the header is read here, to choose the sample size.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Each doubling must still leave both sides at least as large as the target. Example: a
        // 4000 x 3000 photo for 720 x 1280 stops at 2, since 3000 / 4 = 750 is under 1280, and so
        // decodes as 2000 x 1500.
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap photo = BitmapFactory.decodeFile(path, options);
        // For an unreadable file the bounds pass leaves the sample size at 1, and this decode
        // returns null.
        if (photo == null) {
            throw new IOException("Cannot decode " + path);
        }
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        // Fits inside rather than cropping, because the smaller ratio wins. Example: 2000 x 1500
        // into 720 x 1280 gives min(0.36, 0.853) = 0.36, so 720 x 540 is drawn from y = 370, with
        // black bands above and below.
        float scale = Math.min(width / (float) photo.getWidth(), height / (float) photo.getHeight());
        float w = photo.getWidth() * scale;
        float h = photo.getHeight() * scale;
        // The null source rect draws the whole photo, and FILTER_BITMAP_FLAG smooths the scaling.
        canvas.drawBitmap(photo, null, new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2), new Paint(Paint.FILTER_BITMAP_FLAG));
        return frame;
    }
}
