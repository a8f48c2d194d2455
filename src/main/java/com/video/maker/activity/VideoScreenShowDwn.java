/*
 * Turns the pictures and music held in the shared LoadingEffects instance into an MP4 with up to
 * two FFmpeg runs, while a looping loader animation and a native ad are shown. If music was
 * chosen, the first run joins copies of the track into one audio file. The second run joins the
 * video frames, adding the effect overlay and audio if present, into a timestamped file under the
 * root directory. Progress from the two runs is mapped onto one 0–100 scale: 0–15 for audio and
 * 15–100 for video. On success it scans the file, clears the shared state and temp files, opens
 * Share1 with the output path and finishes; on either failure it shows a toast and finishes.
 */
package com.video.maker.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;
import com.obrelor.video.activity.Share1;

import app.ads.view.binding.StringUtil;
import com.app.utils.transition.TransitionHelper;
import app.model.FileUtils;
import app.ui.progress.task.ActivityAdListener;
import app.progress.PercentUpdater;
import callback.ExecuteCallback;
import ffmpeg.FfmpegExecutor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoScreenShowDwn extends Activity {
    /**
     * The one ad currently shown; it is swapped and destroyed only by the ad callback and
     * onDestroy.
     */
    public NativeAd nativeAd = null;
    public Toolbar toolbar;
    /**
     * Command for the second FFmpeg run, which builds the video; it is built only after the audio
     * step succeeds.
     */
    public String ffmpegCommand;
    public LottieAnimationView loaderView;
    /**
     * Command for the first FFmpeg run, which joins the music track from the concat list into
     * audioFile.
     */
    public String command;
    /**
     * Target video length in seconds, set once in onCreate and used both as the -t limit and as
     * the progress total.
     */
    public float duration;
    /**
     * The concat list for the audio join, rebuilt on every run because lines are appended to it.
     */
    public File concatListFile;
    /**
     * Absolute path of the finished MP4, passed to the media scanner and to Share1.
     */
    public String outputPath;
    public File audioFile;


    public LoadingEffects effects;
    /**
     * Builds and starts one native ad request for this screen; the listener below fills the
     * placeholder when an ad arrives.
     */
    public final void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.n_saving));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd loadedAd) {


                // An ad that arrives after this screen has started closing is never attached. Only
                // one ad is held in nativeAd, and the previous one gets the same destroy() as in
                // onDestroy before it is replaced.
                if (VideoScreenShowDwn.this.isDestroyed() || VideoScreenShowDwn.this.isFinishing() || VideoScreenShowDwn.this.isChangingConfigurations()) {
                    loadedAd.destroy();
                    return;
                }
                NativeAd previousAd = VideoScreenShowDwn.this.nativeAd;
                if (previousAd != null) {
                    previousAd.destroy();
                }
                VideoScreenShowDwn.this.nativeAd = loadedAd;
                FrameLayout frameLayout = (FrameLayout) VideoScreenShowDwn.this.findViewById(R.id.fl_adplaceholder);
                @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) VideoScreenShowDwn.this.getLayoutInflater().inflate(R.layout.ad_unified_275, null);
                MediaView mediaView = adView.findViewById(R.id.ad_media);
                StringUtil.bindAdViews(adView, mediaView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
                StringUtil.bindAdAssets(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
                TextView advertiserView = (TextView) StringUtil.findAdvertiserView(adView, R.id.ad_advertiser);
                if (StringUtil.validateAdvertiser(loadedAd,
                        StringUtil.bindAdvertiser(loadedAd, advertiserView, adView)) == null) {
                    // INVISIBLE rather than GONE keeps the space of a missing asset in the ad
                    // layout; only a missing icon collapses with GONE.
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) StringUtil.findBodyView(adView, View.VISIBLE)).setText(loadedAd.getBody());
                }

                if (loadedAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    ((Button) StringUtil.findButton(adView, View.VISIBLE)).setText(loadedAd.getCallToAction());
                }
                NativeAd.Image icon = loadedAd.getIcon();
                if (icon == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {

                    StringUtil.loadIcon((ImageView) adView.getIconView(), icon.getDrawable(), adView, View.VISIBLE);

                }

                if (loadedAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) StringUtil.findPriceView(adView, View.VISIBLE)).setText(loadedAd.getPrice());
                }

                if (loadedAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) StringUtil.findStoreView(adView, View.VISIBLE)).setText(loadedAd.getStore());
                }

                if (loadedAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    StringUtil.bindStarRating(loadedAd, (RatingBar) adView.getStarRatingView(), adView, View.VISIBLE);
                }

                if (loadedAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    StringUtil.bindAdvertiserName(loadedAd, (TextView) adView.getAdvertiserView(), adView, View.VISIBLE);
                }
                // Registers the ad with its view only after every asset view has been bound above.
                adView.setNativeAd(loadedAd);

                VideoController videoController = loadedAd.getMediaContent().getVideoController();
                // Lifecycle callbacks are attached only when the ad's media holds a video.
                if (videoController.hasVideoContent()) {
                    videoController.setVideoLifecycleCallbacks(new ActivityAdListener(VideoScreenShowDwn.this));
                }

                // Ensure that the parent view doesn't already contain an ad view.
                frameLayout.removeAllViews();

                // Place the AdView into the parent.
                frameLayout.addView(adView);
            }
        });

        // Video ads start muted.
        VideoOptions mediaOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(mediaOptions).build());
        // A failed ad load is ignored, so the placeholder stays empty and video making goes on.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

            }
        });
        AdLoader adLoader = builder.build();

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        adLoader.loadAd(requestBuilder.build());

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared instance is read before anything else, as every later step takes its images,
        // durations, music and effect from it.
        effects = LoadingEffects.instance;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_multi_dwn);
        toolbar = (Toolbar) findViewById(R.id.appToolbar);
        toolbar.setTitle("Saving Video Effects");
        // Ad setup only runs with internet, and any exception from it is swallowed so it cannot
        // stop the video build.
        try {
            if (LoadingEffects.hasInternetCapability(getApplicationContext())) {

                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {

                    }
                });
                loadNativeAd();
            }
        } catch (Exception ex) {

        }


        loaderView = (LottieAnimationView) findViewById(R.id.download_loader_view);
        loaderView.setAnimation(R.raw.heart_loader);
        loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loaderView.setVisibility(View.VISIBLE);
        loaderView.playAnimation();
        loaderView.setRepeatCount(ValueAnimator.INFINITE);

        // The root directory must exist before FFmpeg writes the output into it.
        FileUtils.createDirectory(FileUtils.rootDir.getAbsolutePath());
        // The name is unique only to the second; two runs in the same second produce the same
        // output path.
        String timeStamp = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date());

        this.outputPath = new File(FileUtils.rootDir.getAbsolutePath(), "MultiplePhoto_" + timeStamp + ".mp4").getAbsolutePath();
        System.currentTimeMillis();

        // Example: imageDuration 2 with 5 items gives 2 × 5 − 1 = 9 seconds.
        this.duration = (effects.imageDuration * effects.recentItems.size()) - 1.0F;



        concatListFile = new File(FileUtils.getWorkDir(this), "audio.txt");



        audioFile = new File(FileUtils.getWorkDir(this), "audio.mp3");
        // Both files are deleted first because the list is written in append mode; old entries
        // would otherwise pile up from an earlier run.
        audioFile.delete();
        concatListFile.delete();
        // Repeat the music track in the concat list until it covers the whole video. With no
        // music there is no list, and the audio join is skipped.
        for (int i = 0; effects.musicData != null && i <= 101; i++) {
            // A quote in the path is written as '\'' so the concat demuxer reads it back.
            String toAudioListFile = String.format("file '%s'", new Object[]{effects.musicData.path.replace("'", "'\\''")});
            if (!FileUtils.getWorkDir(this).exists()) {
                FileUtils.getWorkDir(this).mkdirs();
            }
            File listFile = new File(FileUtils.getWorkDir(this), "audio.txt");
            if (!listFile.exists()) {
                try {
                    listFile.createNewFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            try {
                BufferedWriter writer = new BufferedWriter(new FileWriter(listFile, true));
                writer.append(toAudioListFile);
                writer.newLine();
                writer.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // The line is written before this check, so the list covers the video. Example: 9 s of
            // video and a 4000 ms track: i = 0, 1, 2 fail (9000 > 0, 4000, 8000), i = 3 passes
            // (9000 ≤ 12000), giving 4 entries or 16 s. The loop bound caps the list at 102
            // entries.
            if (duration * 1000.0F <= effects.musicData.durationMs * i) {
                break;
            }
        }
        // With no music this command is never run, since the callback is called directly instead.
        this.command = "-f concat -safe 0 -i " + concatListFile.getAbsolutePath() + " -c copy -preset " + "ultrafast" + " -ac 2 " + audioFile.getAbsolutePath();
        // Example: 9 s becomes 9,000,000 µs, the total used for both runs' progress.
        long durationUs = (long) (this.duration * 1000000.0f);



        // Join the repeated music track into one audio file, then build the video
        ExecuteCallback audioJoined = new ExecuteCallback() {
            @Override
            public void onSuccess() {

                // Lets the media scanner know about the joined audio file.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(audioFile)));
                Log.e("createVideo", "video create start");
                String toTextFile2;
                File audio = new File(FileUtils.getWorkDir(VideoScreenShowDwn.this), "video.txt");

                // video.txt is also written in append mode, so it is removed before the frame list
                // is rebuilt.
                if (audio.exists()) {
                    audio.delete();
                }

                // Each frame path gets one concat line in order. The directory and file checks
                // repeat on every pass, so a list removed mid-loop would be recreated.
                for (int i = 0; i < effects.videoFrames.size(); i++) {
                    toTextFile2 = String.format("file '%s'", effects.videoFrames.get(i));
                    if (!FileUtils.getWorkDir(VideoScreenShowDwn.this).exists()) {
                        FileUtils.getWorkDir(VideoScreenShowDwn.this).mkdirs();
                    }
                    File listFile = new File(FileUtils.getWorkDir(VideoScreenShowDwn.this), "video.txt");
                    Log.d("FFMPEG", "File append " + toTextFile2);
                    if (!listFile.exists()) {
                        try {
                            listFile.createNewFile();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    try {
                        BufferedWriter writer = new BufferedWriter(new FileWriter(listFile, true));
                        writer.append(toTextFile2);
                        writer.newLine();
                        writer.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                File videoTextFile = new File(FileUtils.getWorkDir(VideoScreenShowDwn.this), "video.txt");
                // Three command shapes: video only at 30 fps output; video plus audio cut to
                // duration; or video, looped effect images and audio with the effect overlaid at
                // the top-left corner. For the audio cases, the -t limit stops the looped image
                // input and the longer audio at the video length. The input rate is 30 /
                // imageDuration, e.g. 2 s gives "-r 15.0".
                if (effects.musicData == null) {
                    ffmpegCommand = "-r " + 30.0F / effects.imageDuration + " -f concat -safe 0 -i " + videoTextFile.getAbsolutePath() + " -r 30" + " -c:v libx264" + " -preset " + "ultrafast" + " -pix_fmt yuv420p " + outputPath;
                } else {
                    if (effects.selectedEffect.equals("none")) {
                        ffmpegCommand = "-r " + 30.0F / effects.imageDuration + " -f concat -safe 0 -i " + videoTextFile.getAbsolutePath() + " -i " + audioFile.getAbsolutePath() + " -strict experimental" + " -r 30" + " -t " + duration + " -c:v libx264" + " -preset " + "ultrafast" + " -pix_fmt yuv420p -ac 2 " + outputPath;
                    } else {
                        // A numbered image pattern inside the chosen effect folder; with -loop 1
                        // its frames repeat for as long as the output runs.
                        String imagePattern = effects.selectedEffect + "/image/d%d.png";

                        ffmpegCommand = "-r " + 30.0F / effects.imageDuration + " -f concat -safe 0 -i " + videoTextFile.getAbsolutePath() + " -loop 1 -i " + imagePattern + " -i " + audioFile.getAbsolutePath() + " -filter_complex overlay=0:0 -strict experimental -r " + 30.0F / effects.imageDuration + " -t " + duration + " -c:v libx264" + " -preset " + "ultrafast" + " -pix_fmt yuv420p -ac 2 " + outputPath;
                    }
                }


                FfmpegExecutor.execute(ffmpegCommand, durationUs, new ExecuteCallback() {
                    @Override
                    public void onSuccess() {
                        // The scan client connects itself on construction and disconnects after
                        // the scan, so no reference is kept.
                        new ScanClient(getApplicationContext(), new File(outputPath));
                        // Shared state is reset and the effect goes back to "none" so the next
                        // session starts from scratch; this is done only on success.
                        effects.clearAll();
                        FileUtils.clearTempFiles(VideoScreenShowDwn.this);
                        effects.selectedEffect = "none";
                        Intent intent = new Intent(VideoScreenShowDwn.this, Share1.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra(Intent.EXTRA_TEXT, outputPath);
                        // The transition starts Share1 from the loader view, and finish() then
                        // removes this screen from the back stack.
                        TransitionHelper.startWithTransition(loaderView, intent);
                        finish();
                    }

                    @Override
                    public void onFailure() {
                        // Failure closes the screen without clearing the shared state or temp
                        // files.
                        Toast.makeText(VideoScreenShowDwn.this, "Device Does not Support. Please Try Again", Toast.LENGTH_LONG).show();
                        finish();
                    }

                    @Override
                    public void onProgress(float progress) {
                        // Video progress fills 15–100. Example: 0.5 gives 50, then 15 + (int) 42.5
                        // = 57.
                        int videoProgress = (int) ((progress * 100));
                        int value = (15 + (int) (videoProgress * 85.0F / 100.0F));
                        // FFmpeg callbacks may come off the main thread, so the percent update is
                        // posted to the UI thread.
                        runOnUiThread(new PercentUpdater(VideoScreenShowDwn.this, value));
                    }


                });
            }

            @Override
            public void onFailure() {
                Toast.makeText(VideoScreenShowDwn.this, "Device Does not Support. Please Try Again", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onProgress(float progress) {
                int audioProgress = (int) ((progress * 100));
                // Audio progress fills 0–15. Example: 0.5 gives 50, then (int) 7.5 = 7.
                int value = (int) (audioProgress * 15.0F / 100.0F);
                runOnUiThread(new PercentUpdater(VideoScreenShowDwn.this, value));
            }


        };
        // Without music there is no audio join, so the video step starts at once on this thread
        // and the bar begins its own range at 15.
        if (effects.musicData == null) {
            audioJoined.onSuccess();
        } else {
            FfmpegExecutor.execute(command, durationUs, audioJoined);
        }

    }


    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(),"Video making in progress...", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onDestroy() {
        // Whatever ad is still held is given the destroy() call before the activity goes.
        NativeAd currentAd = this.nativeAd;
        if (currentAd != null) {
            currentAd.destroy();
        }
        super.onDestroy();
    }





    /**
     * Runs a single media scan of one file: connect in the constructor, scan once connected,
     * disconnect once the scan completes.
     */
    public final class ScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public MediaScannerConnection connection;
        public String path;

        public ScanClient(Context applicationContext, File imageFile) {
            this.path = imageFile.getAbsolutePath();
            this.connection = new MediaScannerConnection(applicationContext, this);
            this.connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // A null MIME type leaves the file type to the scanner, which works it out from the
            // path.
            this.connection.scanFile(this.path, null);
        }

        @Override
        public void onScanCompleted(String scannedPath, Uri uri) {
            this.connection.disconnect();
        }
    }








}
