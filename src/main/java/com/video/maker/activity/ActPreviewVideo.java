package com.video.maker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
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
public class ActPreviewVideo extends AppCompatActivity {
    /**
     * VideoScreenShowDwn reads its frame list at 30 / imageDuration frames per second, so each
     * photo is listed this many times to last imageDuration seconds.
     */
    public static final int FRAMES_PER_IMAGE = 30;

    public LoadingEffects loadingEffects;
    public e.d.b.b.a.a0.a_2 adLoader;
    public Boolean previewReady = Boolean.valueOf(false);
    /**
     * The theme frame shown over the photos.
     */
    public ImageView previewImage;
    public ImageView photoView;
    public ArrayList<String> framePaths = new ArrayList<>();
    public File themeDir;
    public RequestManager glideManager;
    public int frameIndex;
    public int tick;
    public RecyclerView themeList;
    public SelectedImageAdapter imageAdapter;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One tick per video frame: the photo changes every FRAMES_PER_IMAGE ticks, the theme frame
     * on every tick.
     */
    public final Runnable animator = new Runnable() {
        @Override
        public void run() {
            ArrayList<EffectItem> items = loadingEffects.recentItems;
            if (!items.isEmpty() && tick % FRAMES_PER_IMAGE == 0) {
                glideManager.load(items.get(tick / FRAMES_PER_IMAGE % items.size()).path).into(photoView);
            }
            tick++;
            if (previewReady.booleanValue() && !framePaths.isEmpty()) {
                frameIndex = frameIndex % framePaths.size();
                previewImage.setImageBitmap(BitmapFactory.decodeFile(framePaths.get(frameIndex++)));
            }
            handler.postDelayed(this, (long) (loadingEffects.imageDuration * 1000 / FRAMES_PER_IMAGE));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_preview_video);
        loadingEffects = LoadingEffects.instance;
        // A new preview starts without a theme overlay.
        loadingEffects.selectedEffect = "none";
        glideManager = Glide.with(this);
        photoView = findViewById(R.id.imgPreview);
        previewImage = findViewById(R.id.imgFrame);
        themeList = findViewById(R.id.rvThemes);
        themeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        imageAdapter = new SelectedImageAdapter(this);
        RecyclerView arrangeList = findViewById(R.id.rvArrange);
        arrangeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        arrangeList.setAdapter(imageAdapter);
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

        findViewById(R.id.btnAddImages).setOnClickListener(view -> {
            LoadingEffects.isEditMode = true;
            startActivity(new Intent(this, ActSelectImage.class));
        });
        findViewById(R.id.btnMusic).setOnClickListener(view -> startActivity(new Intent(this, ActSong.class)));
        findViewById(R.id.btnSave).setOnClickListener(view -> {
            try {
                prepareVideo(this, loadingEffects);
                startActivity(new Intent(this, VideoScreenShowDwn.class));
            } catch (IOException ex) {
                Toast.makeText(this, "Image currpted or not support.", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every return, so themes installed in ActTheme show up; the chosen theme keeps
        // its row.
        VideoThemeAdapter themeAdapter = new VideoThemeAdapter(this);
        int selected = VideoThemeAdapter.themeNames.indexOf(loadingEffects.selectedEffect);
        if (selected > 0) {
            themeAdapter.selectedPosition = selected;
        }
        themeList.setAdapter(themeAdapter);
        imageAdapter.notifyDataSetChanged();
        handler.post(animator);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(animator);
        super.onPause();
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
        File dir = new File(FileUtils.getWorkDir(context), "frames");
        dir.mkdirs();
        effects.videoFrames.clear();
        int width = effects.videoWidth;
        int height = effects.videoHeight;
        if (!effects.selectedEffect.equals("none")) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(effects.selectedEffect + "image/d0.png", bounds);
            if (bounds.outWidth > 1 && bounds.outHeight > 1) {
                width = bounds.outWidth & ~1;
                height = bounds.outHeight & ~1;
            }
        }
        for (int i = 0; i < effects.recentItems.size(); i++) {
            File frame = new File(dir, "img" + i + ".jpg");
            FileOutputStream out = new FileOutputStream(frame);
            fitToVideo(effects.recentItems.get(i).path, width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            for (int k = 0; k < FRAMES_PER_IMAGE; k++) {
                effects.videoFrames.add(frame.getAbsolutePath());
            }
        }
        if (effects.musicData == null || !new File(effects.musicData.path).isFile()) {
            int frames = (int) (effects.imageDuration * effects.recentItems.size() * 44100 / 1152) + 1;
            File silence = new File(FileUtils.getWorkDir(context), "silence.mp3");
            FileOutputStream out = new FileOutputStream(silence);
            for (int i = 0; i < frames; i++) {
                out.write(PlaybackTiming.encodedData);
            }
            out.close();
            EffectListener song = new EffectListener();
            song.path = silence.getAbsolutePath();
            song.durationMs = frames * 1152L * 1000 / 44100;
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
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap photo = BitmapFactory.decodeFile(path, options);
        if (photo == null) {
            throw new IOException("Cannot decode " + path);
        }
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        float scale = Math.min(width / (float) photo.getWidth(), height / (float) photo.getHeight());
        float w = photo.getWidth() * scale;
        float h = photo.getHeight() * scale;
        canvas.drawBitmap(photo, null, new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2), new Paint(Paint.FILTER_BITMAP_FLAG));
        return frame;
    }

    /**
     * Receives the theme frame d4.png that VideoThemeClickListener loads on a theme change and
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
