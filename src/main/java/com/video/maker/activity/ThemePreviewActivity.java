/*
 * Base of both preview screens. setUpPreview inflates the subclass layout and resets the chosen
 * theme. A main-thread Runnable then ticks while the screen is resumed, calling the subclass's
 * showPhoto hook and stepping through framePaths for the overlay. onResume starts the loop and
 * onPause stops it, so subclasses must call super in both.
 */
package com.video.maker.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

import java.io.File;
import java.util.ArrayList;

/**
 * What ActPreviewVideo and ActPreviewPhoto share: the theme list, and the chosen theme's frames
 * animated over the preview, one frame per tick, while the screen is resumed.
 */
public abstract class ThemePreviewActivity extends AppCompatActivity {
    public LoadingEffects loadingEffects;
    public InterstitialAd interstitialAd;
    /**
     * The animator draws theme frames only while this is true.
     */
    public Boolean previewReady = Boolean.valueOf(false);
    /**
     * The theme frame shown over the photos.
     */
    public ImageView previewImage;
    /**
     * The chosen theme's frame images, drawn in list order and wrapping at the end.
     */
    public ArrayList<String> framePaths = new ArrayList<>();
    public File themeDir;
    public RequestManager glideManager;
    /**
     * Next index into framePaths, reduced modulo its size before each use.
     */
    public int frameIndex;
    public RecyclerView themeList;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One tick per video frame: showPhoto, then the next theme frame.
     */
    public final Runnable animator = new Runnable() {
        @Override
        public void run() {
            showPhoto();
            if (previewReady.booleanValue() && !framePaths.isEmpty()) {
                // The modulo keeps the index in range when the list is replaced by a shorter
                // theme. Example: index 12 with 10 frames shows frame 2.
                frameIndex = frameIndex % framePaths.size();
                previewImage.setImageBitmap(BitmapFactory.decodeFile(framePaths.get(frameIndex++)));
            }
            // The loop re-posts itself. Example: imageDuration 3 gives 3 * 1000 / 30 = 100 ms per
            // tick, so 30 ticks make up one photo's time.
            handler.postDelayed(this, (long) (loadingEffects.imageDuration * 1000 / ActPreviewVideo.FRAMES_PER_IMAGE));
        }
    };

    /**
     * Shows the layout and finds its theme frame and theme list. A new preview starts without a
     * theme overlay; ActPreviewPhoto's onResume then applies its first theme.
     */
    public void setUpPreview(int layout) {
        setContentView(layout);
        loadingEffects = LoadingEffects.instance;
        loadingEffects.selectedEffect = "none";
        glideManager = Glide.with(this);
        previewImage = findViewById(R.id.imgFrame);
        themeList = findViewById(R.id.rvThemes);
        themeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    /**
     * Called on every tick before the theme frame changes; the slideshow changes its photo here.
     */
    public void showPhoto() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted rather than run, so the first tick comes after onResume returns.
        handler.post(animator);
    }

    @Override
    public void onPause() {
        // Removed before super, so no tick posted earlier runs while the screen is paused;
        // otherwise the loop would keep decoding frames in the background.
        handler.removeCallbacks(animator);
        super.onPause();
    }

    /**
     * Receives the theme frame d4.png that the theme click listeners load on a theme change and
     * show at once, before the animation reaches it.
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
