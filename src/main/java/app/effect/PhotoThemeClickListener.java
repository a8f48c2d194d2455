/*
 * Handles a tap on a photo theme row. Nothing happens if the tapped theme is already the selected
 * effect. Otherwise "store" opens ActTheme and may show an interstitial ad, and any other entry
 * loads that theme's frame images into the preview activity and records it as selectedEffect. For
 * any tap other than "store", it then redraws the old and new selected rows, moves the adapter's
 * selectedPosition and deletes the app folder's .frame.png.
 */
package app.effect;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.video.maker.LoadingEffects;
import com.video.maker.activity.ActPreviewPhoto;
import com.video.maker.effects.ActTheme;
import app.model.FileUtils;
import app.text.StringUtil;

import java.io.File;
import java.util.ArrayList;

public class PhotoThemeClickListener implements View.OnClickListener {
   public final PhotoThemeAdapter adapter;
   public final int position;
   public final String themeName;

   public PhotoThemeClickListener(PhotoThemeAdapter themeAdapter, String name, int itemPosition) {
      this.adapter = themeAdapter;
      this.themeName = name;
      this.position = itemPosition;
   }

   @Override
   public void onClick(View view) {
      String name = this.themeName;
      ActPreviewPhoto activity = this.adapter.activity;
      // Tapping the current theme again does nothing, so it also skips the row redraws and the
      // .frame.png deletion.
      if(!name.equals(activity.loadingEffects.selectedEffect)) {
         if(name == "store") {
            activity.startActivity(new Intent(activity, ActTheme.class));
            // The ad call runs at most once per set flag: autoRefresh is cleared first, and
            // adsDisabled is set only when an ad exists.
            if(LoadingEffects.autoRefresh) {
               LoadingEffects.autoRefresh = false;
               InterstitialAd ad = activity.interstitialAd;
               if(ad != null) {
                  ad.show(activity);
                  LoadingEffects.adsDisabled = true;
               }
            }
         } else {
            if(name == "none") {
               // "none" clears the preview image and marks the preview as not ready.
               activity.previewReady = Boolean.valueOf(false);
               activity.previewImage.setImageDrawable(null);
            } else {
               // Frames sit in the theme's "image" subfolder; the name already ends in "/", so
               // e.g. "<themes>/love/" gives "<themes>/love/image".
               String imageDir = StringUtil.concat(name, "image");
               activity.framePaths = new ArrayList<>();
               activity.themeDir = new File(imageDir);
               // Paths are built as d0.png, d1.png and so on from the count of files in the
               // folder, not from their names: a folder holding 3 files yields d0.png to d2.png.
               File[] frames = activity.themeDir.listFiles();
               if(frames.length != 0) {
                  for(int i = 0; i < frames.length; ++i) {
                     activity.framePaths.add(imageDir + "/d" + i + ".png");
                  }

                  com.bumptech.glide.RequestBuilder request = activity.glideManager.asBitmap();
                  // The preview thumbnail is frame 4, or the last frame when there are fewer: with
                  // 3 frames, min(4, 2) picks d2.png. The MediaStoreSignature on the next line
                  // uses the current time, so each tap gets a new cache key and the file is
                  // decoded again.
                  request.load(Uri.fromFile(new File(activity.framePaths.get(Math.min(4, activity.framePaths.size() - 1)).toString())));
                  ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)request.signature(new com.bumptech.glide.signature.MediaStoreSignature("image/*", System.currentTimeMillis(), 0))).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)).into(activity.new ThumbnailTarget());
                  // Playback restarts at the first frame. previewReady becomes true only when
                  // frames exist; an empty folder leaves framePaths empty and previewReady as it
                  // was.
                  activity.frameIndex = 0;
                  activity.previewReady = Boolean.valueOf(true);
               }
            }

            // Stored for "none" and for real themes alike, even when the image folder was empty.
            activity.loadingEffects.selectedEffect = name;
         }

         // A "store" tap leaves the selected row and its highlight unchanged.
         if(this.themeName != "store") {
            PhotoThemeAdapter themeAdapter = this.adapter;
            // Both the previously selected row and the tapped row are redrawn, so each checkbox
            // re-reads selectedEffect.
            themeAdapter.notifyItemChanged(themeAdapter.selectedPosition);
            this.adapter.notifyItemChanged(this.position);
            themeAdapter = this.adapter;
            themeAdapter.selectedPosition = this.position;
            // Any .frame.png in the app folder is deleted on every theme change.
            File frameFile = new File(FileUtils.getAppDir(themeAdapter.activity), ".frame.png");
            FileUtils.deleteFile(frameFile);
         }
      }

   }
}
