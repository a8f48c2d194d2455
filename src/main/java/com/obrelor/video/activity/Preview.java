/*
 * Plays a looping preview of a remote effect video and lets the user either share that video or
 * download the effect's theme and move on to Maker1, while showing ads when the device is online.
 * Everything is driven by the LoadingEffects.instance singleton, whose outputName is both the
 * preview URL and the share download URL, and whose outputPath is the theme zip URL. The player is
 * built by initPlayer and then fed by preparePlayer, in that order; onStop releases it and
 * onRestart rebuilds it the same way. Both AsyncTask subclasses share loadingDialog and
 * dummyLayout. Each one stops the preview before it works and hides the dialog when it finishes.
 */
package com.obrelor.video.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

import app.AppSettings;
import app.ui.handlers.CopyrightCheckListener;
import app.ui.handlers.DialogCancelClickListener;
import app.ui.handlers.EmailShareClickListener;
import app.ui.handlers.OthersCheckListener;
import app.ui.handlers.PreviewAdCallback;
import app.ui.handlers.PreviewAdListener;
import app.ui.handlers.SexualContentCheckListener;

import app.ads.view.binding.StringUtil;
import app.model.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Preview extends Activity {

    public SimpleExoPlayerView playerView;
    /**
     * loadingDialog is built once in onCreate and reused by both download tasks; it also hosts the
     * native ad placeholder. infoDialog is rebuilt on every tap of the info icon.
     */
    public Dialog loadingDialog,infoDialog;

    public ImageView exitButton,loaderImage,infoButton;
    public TextView statusText , reportDoneButton,reportCloseButton, musicNameText, musicAlbumText, musicArtistText, musicLicenseText,musicUserByText,musicNoteText;
    public RelativeLayout dummyLayout;
    /**
     * Written by VideoDownloadTask on its background thread and read back in its onPostExecute; it
     * stays null until a share download has started.
     */
    public File outputFile;
    /**
     * Shared singleton filled before this screen opens. Besides the URLs, it supplies fileExt for
     * the theme folder path, query as the expected theme size in bytes, and the texts shown in the
     * info dialog.
     */
    public LoadingEffects effectsData;

    //exo player
    public SimpleExoPlayer player;
    public MediaSource mediaSource;
    public DataSource.Factory dataSourceFactory;
    public Handler handler;
    public DefaultLoadControl loadControl;
    public Uri videoUri;
    /**
     * videoUrl starts empty and is replaced by effectsData.outputName in onCreate before
     * preparePlayer parses it.
     */
    public String videoUrl="", userAgent;
    public TrackSelector trackSelector;
    /**
     * One meter is shared by every instance and passed to adaptive track selection and to both
     * data source factories.
     */
    public static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    public TrackSelection.Factory trackSelectionFactory;
    public CheckBox copyRightCheckBox,sexualCheckBox,otherCheckBox;
    public String defaultReportReason="Other";

    /**
     * Holds the one native ad currently shown, so that a newer load or onDestroy can call
     * destroy() on it.
     */
    public NativeAd nativeAd;
    public FrameLayout adContainer;
    /**
     * Stays null when the device was offline in onCreate; onPause and onDestroy check for that.
     */
    public AdManagerAdView bannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyrics_create);
        getWindow().setFormat(PixelFormat.UNKNOWN);

        try {
            // Hidden at start. showLoading makes it visible, and every path that dismisses
            // loadingDialog hides it again.
            dummyLayout = findViewById(R.id.relDummy);
            dummyLayout.setVisibility(View.GONE);

            // Ad setup runs only when online and sits inside a catch that swallows errors, so an
            // ad failure can't stop the player setup further down.
            if (LoadingEffects.hasInternetCapability(getApplicationContext())) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {

                    }
                });

                // The test device list is empty, so the request configuration registers no test
                // devices.
                ArrayList testDevices = new ArrayList<>();
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build());
                adContainer = findViewById(R.id.ad_view_container);

                // Determine the screen width (less decorations) to use for the ad width.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;

                // In onCreate the container has not been laid out yet, so getWidth usually returns
                // 0 and the screen width is used. For example, 1080 px at density 2.75 gives
                // (int)(1080 / 2.75) = 392 dp.
                float adWidthPixels = adContainer.getWidth();

                // If the ad hasn't been laid out, default to the full screen width.
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                loadBannerAd(adSize);
            } else {
                // Offline, the container's height is set to 0 before the first layout pass, so the
                // empty ad slot takes no space.
                adContainer = findViewById(R.id.ad_view_container);
                ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
                layoutParams.height = 0;
            }
        } catch (Exception e) {
        }

        // The dialog can't be cancelled, so the user can't dismiss it mid-download; only the task
        // callbacks close it.
        loadingDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_Alert);
        loadingDialog.setContentView(R.layout.dialog_ly_dwn);
        loadingDialog.setCancelable(false);

        try {
            if (LoadingEffects.hasInternetCapability(getApplicationContext())) {
                // A second initialize call reports to PreviewAdListener. The native ad is then
                // requested for the loading dialog, which already has its content view, so the
                // placeholder lookup in the load callback can find fl_adplaceholder.
                MobileAds.initialize(this, new PreviewAdListener(this));
                loadNativeAd(loadingDialog);
            }
        }catch (Exception e){}

        // These views exist only after loadingDialog.setContentView, and ThemeDownloadTask and
        // VideoDownloadTask write their status into statusText.
        loaderImage = loadingDialog.findViewById(R.id.imgloaders);
        statusText = loadingDialog.findViewById(R.id.txtThemeDwn);

        // effectsData must already be filled by the previous screen, because the preview URL,
        // share URL and theme URL all come from it.
        effectsData = LoadingEffects.instance;
        this.videoUrl = effectsData.outputName;
        playerView = findViewById(R.id.exoPlayer1);

        exitButton = findViewById(R.id.imgExitBack);
        exitButton.setOnClickListener(new BackClickListener());

        // userAgent must be set before preparePlayer, which passes it to the HTTP data source
        // factory.
        userAgent = Util.getUserAgent(Preview.this, "SimpleDashExoPlayer");
        //set thumbnail
        int defaultArtId = getResources().getIdentifier("exo_shutter", "id", getPackageName());
        View defaultArtImageView = findViewById(defaultArtId);
        defaultArtImageView.setBackgroundResource(R.drawable.magic_exo);
        // The order matters: initPlayer creates the player, setPlayer attaches it to the view, and
        // preparePlayer needs both the player and the handler that initPlayer creates.
        initPlayer();
        playerView.setPlayer(player);
        preparePlayer();
        player.setPlayWhenReady(true);
        // player.prepare is called again with the wrapped source after preparePlayer already passed the
        // unwrapped one.
        LoopingMediaSource loopingMediaSource = new LoopingMediaSource(mediaSource);
        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.prepare(loopingMediaSource);

        findViewById(R.id.txtShareVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share downloads the same video that is being previewed, not a local copy.
                new VideoDownloadTask().execute(new String[]{effectsData.outputName});

            }
        });
        findViewById(R.id.btnCreateVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A malformed outputPath throws here and is swallowed, so nothing else in the
                    // tap runs.
                    URL url = new URL(effectsData.outputPath);
                    // Offline the tap does nothing. The download connects off the main thread.
                    if (!LoadingEffects.hasInternetCapability(getApplicationContext())) return;
                    // The folder is base path + fileExt + separator + zip name without ".zip". For
                    // example, a URL path ending "/love.zip" gives a folder ending
                    // "<fileExt>/love". It is kept in tempDir and is the same folder
                    // ThemeDownloadTask unzips into.
                    String file_name = FileUtils.getBasePath(Preview.this) + effectsData.fileExt + File.separator + getFileName(url).replace(".zip", "");
                    effectsData.tempDir = file_name;

                    File folder = new File(file_name);
                    // An existing folder means the theme was unzipped before, so Maker1 opens at
                    // once. On this path the activity is not finished, unlike after a download.
                    if (!folder.exists()) {
                        new ThemeDownloadTask().execute(new String[]{effectsData.outputPath});
                    } else {
                        Intent i = new Intent(Preview.this, Maker1.class);
                        startActivity(i);
                    }

                } catch (Exception ex) {
                }
            }
        });
        infoButton = findViewById(R.id.ic_info);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap builds a new dialog and reassigns all the text, button and checkbox
                // fields below.
                infoDialog = new Dialog(Preview.this, R.style.AppTheme);
                infoDialog.setContentView(R.layout.dialog_info);
                infoDialog.setCancelable(true);
                musicNameText = infoDialog.findViewById(R.id.txtMusicName);
                musicAlbumText = infoDialog.findViewById(R.id.txtMusicALbum);
                musicArtistText = infoDialog.findViewById(R.id.txtMusicArtist);
                musicLicenseText = infoDialog.findViewById(R.id.txtMusicLience);
                musicUserByText = infoDialog.findViewById(R.id.txtMusicUserBy);
                musicNoteText = infoDialog.findViewById(R.id.txtMusicNote);

                reportDoneButton = infoDialog.findViewById(R.id.btnReportDone);
                reportCloseButton = infoDialog.findViewById(R.id.btnReportClose);

                copyRightCheckBox = infoDialog.findViewById(R.id.chkCopyRight);
                sexualCheckBox = infoDialog.findViewById(R.id.chkSexual);
                otherCheckBox = infoDialog.findViewById(R.id.chkOther);

                //Setting the text
                musicNameText.setText( "" + effectsData.shareTitle);
                musicAlbumText.setText( "" + effectsData.titleText);
                musicArtistText.setText( "" + effectsData.shareText);
                musicLicenseText.setText( "" + effectsData.effectCaption);
                musicUserByText.setText( "" + effectsData.effectName);
                musicNoteText.setText( "" + effectsData.effectTag);



                // Each checkbox and button handler receives this activity as its only argument.
                copyRightCheckBox.setOnCheckedChangeListener(new CopyrightCheckListener(Preview.this));
                sexualCheckBox.setOnCheckedChangeListener(new SexualContentCheckListener(Preview.this));
                otherCheckBox.setOnCheckedChangeListener(new OthersCheckListener(Preview.this));

                reportDoneButton.setOnClickListener(new EmailShareClickListener(Preview.this));
                reportCloseButton.setOnClickListener(new DialogCancelClickListener(Preview.this));
                infoDialog.show();
            }
        });
    }

    public void preparePlayer() {
        // DefaultDataSourceFactory serves local and asset URIs itself and hands network URIs to
        // the HTTP factory, so videoUrl may be either kind. The extractor source is given the
        // initPlayer handler and no listener.
        videoUri = Uri.parse(videoUrl);
        dataSourceFactory=new DefaultDataSourceFactory(this,bandwidthMeter,new DefaultHttpDataSourceFactory(userAgent,bandwidthMeter));
        mediaSource = new ExtractorMediaSource(videoUri,
                dataSourceFactory, new DefaultExtractorsFactory(),handler, null);

        // These settings are repeated by the callers right after this method returns, before they
        // prepare the looping source.
        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.prepare(mediaSource);
    }
    
    public void initPlayer() {
        // The Handler is created on the calling thread, which here is the main thread, and is
        // later used by the extractor source for events.
        handler = new Handler();
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector  = new DefaultTrackSelector(trackSelectionFactory);
        loadControl = new DefaultLoadControl();
        // Each call makes a new player and overwrites the field. The previous player is released
        // only in onStop and in VideoDownloadTask.
        player = ExoPlayerFactory.newSimpleInstance(Preview.this, trackSelector, loadControl);
    }
    /**
     * onStop called player.release(), so a fresh player and source are built here instead of reusing the
     * old ones. VideoDownloadTask also calls this directly after sharing, once it has called
     * player.release() itself.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // Repeats the onCreate player steps in the same order, because the player released in
        // onStop can't be prepared again.
        playerView = findViewById(R.id.exoPlayer1);
        userAgent = Util.getUserAgent(Preview.this, "SimpleDashExoPlayer");
        //set thumbnail
        int defaultArtId = getResources().getIdentifier("exo_shutter", "id", getPackageName());
        View defaultArtImageView = findViewById(defaultArtId);
        defaultArtImageView.setBackgroundResource(R.drawable.magic_exo);
        initPlayer();
        playerView.setPlayer(player);
        preparePlayer();
        player.setPlayWhenReady(true);
        LoopingMediaSource loopingMediaSource = new LoopingMediaSource(mediaSource);
        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.prepare(loopingMediaSource);
    }
    public final void loadNativeAd(final Dialog loadingDialog) {
        // The native ad unit id comes from the n_dialog_theme string resource.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.n_dialog_theme));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // An ad arriving while the activity is finishing or being recreated gets the same
                // destroy() call onDestroy makes, and is not shown.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    unifiedNativeAd.destroy();
                    return;
                }
                // The previous ad gets destroy() before being replaced, so only the newest is kept.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout = loadingDialog.findViewById(R.id.fl_adplaceholder);
                // The ad view is inflated without a parent. The placeholder is then cleared before
                // the view is added, so it never holds more than one ad view.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_275, null);
                populateUnifiedNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        // Video in native ads starts muted.
        VideoOptions adOptions = new VideoOptions.Builder().setStartMuted(true).build();
        // hand the native ad options to the loader
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(adOptions).build());
        // A load failure is ignored, so the placeholder keeps whatever it held before.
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
    public void showLoading(){
        // Glide loads the loaders drawable into the dialog's image. dummyLayout is shown along
        // with the dialog, and both are hidden together in the tasks.
        com.bumptech.glide.Glide.with(getApplicationContext()).load(R.drawable.loaders).into(loaderImage);
        loadingDialog.show();
        dummyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The back arrow goes through onBackPressed, so it behaves the same as the system back key.
     */
    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Preview.this.onBackPressed();
        }
    }

    /**
     * Raw AsyncTask. It takes a one-element String array holding the theme zip URL and returns the
     * saved zip File, or null on any failure. The url field is set in doInBackground and read
     * again in onPostExecute to rebuild the zip and folder paths.
     */
    public class ThemeDownloadTask extends AsyncTask {
        public URL url;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                // Pauses, stops and rewinds the preview so it doesn't play while the dialog is up.
                // Errors here are swallowed so the download still starts.
                statusText.setText(getResources().getString(R.string.str_dwn));
                showLoading();
                if (player != null){
                    player.setPlayWhenReady(false);
                    player.stop();
                    player.seekTo(0L);
                }
            } catch (Exception ex) {
            }
        }
        @Override
        public void onProgressUpdate(Object[] values) {
            // The cast holds because doInBackground publishes String arrays only.
            String[] percentage = (String[]) values;
            try {
                if (percentage[0].equals("apply..99")) {
                }
            } catch (Exception ex) {
            }
            // Shows, for example, "Downloading Theme : 42%".
            statusText.setText("Downloading Theme : " + percentage[0] + "%");
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] param = (String[]) objects;
            try {
                url = new URL(param[0]);
                // A connection failure throws here, before any file is deleted or created.
                url.openConnection().connect();

                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // The zip is saved as themeDownloadDir/<last URL path segment>, and any old file
                // of that name is deleted first.
                File themeFile = new File(AppSettings.themeDownloadDir + "/" + getFileName(url));
                if (themeFile.isFile()) {
                    themeFile.delete();
                }
                File themeDir = new File(AppSettings.themeDownloadDir + "/" + getFileName(url).replace(".zip", ""));

                // File.delete removes a directory only when it is empty, and its result is not
                // checked.
                if (themeDir.isDirectory()) {
                    themeDir.delete();
                }

                OutputStream output = new FileOutputStream(themeFile);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while (true) {
                    try {
                        // read returns -1 at end of stream. An IOException ends the download in
                        // the outer catch.
                        if (!((count = input.read(data)) != -1)) break;
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    }
                    total += count;
                    // query holds the expected size used for the percentage
                    try {
                        // The percentage is total * 100 / query. For example, query "2048000" and
                        // total 1024000 gives 50. A non-numeric or zero query throws an exception
                        // that is not an IOException; it reaches the outer catch and the task
                        // returns null. Because the publish runs before the write, that chunk is
                        // never written.
                        publishProgress(new String[]{"" + (int) ((total * 100) / Long.parseLong(effectsData.query))});
                        String var = "" + (int) ((total * 100) / Long.parseLong(effectsData.query));
                        Log.e("percentage","===> "+var);
                        output.write(data, 0, count);
                    } catch (IOException e) {
                        // A failed write is only logged, and the loop goes on reading the next
                        // chunk.
                        e.printStackTrace();
                    }
                }
                // Close errors are logged and the file is still returned as a success.
                try {
                    output.flush();
                    output.close();
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return themeFile;
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // A failed download (null) only closes the dialog: no theme folder is made, so the
            // next tap on create downloads again.
            if (result == null) {
                loadingDialog.dismiss();
                dummyLayout.setVisibility(View.GONE);
                return;
            }
            File folder = null;
            try {
                // The zip path must match the one doInBackground wrote. The unzip folder is built
                // the same way as in the create click handler, so a later tap finds it and opens
                // Maker1 directly.
                String file_zip = AppSettings.themeDownloadDir + "/" + getFileName(url);
                String unzip_location = FileUtils.getBasePath(Preview.this) + effectsData.fileExt + File.separator + getFileName(url).replace(".zip", "");
                folder = new File(unzip_location);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // Slash1.unzip receives the downloaded zip and the target folder.
                Slash1.unzip(new File(file_zip), new File(unzip_location));
                boolean deleted;
                // The zip is removed after unpacking, and the result is only logged.
                deleted = new File(file_zip).delete();
                Log.d("DELETED ", " " + deleted);

            } catch (IOException | Error e) {
                Log.e("IOEXCEPTION: ", e.toString());
            } finally {
                // Runs once the download succeeded, whether or not the unzip did: Maker1 opens
                // and this activity finishes.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    dummyLayout.setVisibility(View.GONE);
                }

                Intent i = new Intent(Preview.this, Maker1.class);
                startActivity(i);
                Preview.this.finish();
            }
        }
    }

    /**
     * Downloads outputName into the app's video directory under a timestamped name, then has the
     * file media-scanned and opens a share chooser. It returns the File or null, like
     * ThemeDownloadTask.
     */
    public class VideoDownloadTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                // Stops the preview the same way ThemeDownloadTask does, but shows the str_preview
                // text.
                statusText.setText(getResources().getString(R.string.str_preview));
                showLoading();
                if (player != null){
                    player.setPlayWhenReady(false);
                    player.stop();
                    player.seekTo(0L);
                }
            } catch (Exception ex) {
            }
        }
        public URL url;
        @Override
        public Object doInBackground(Object[] objects) {
            String[] param = (String[]) objects;
            try {
                url = new URL(param[0]);
                url.openConnection().connect();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // The video directory is created if it is missing, and the mkdirs result is not
                // checked.
                if (!FileUtils.getVideoDir(Preview.this).exists()) {
                    FileUtils.getVideoDir(Preview.this).mkdirs();
                }


                // Names have one-second resolution, so a second share within the same second
                // reuses the name; the delete below removes that older file.
                outputFile = new File( FileUtils.getVideoDir(Preview.this).getAbsolutePath() + "/" + createVideoFileName(Preview.this));
                if (outputFile.isFile()) {
                    outputFile.delete();
                }

                OutputStream output = new FileOutputStream(outputFile);
                byte data[] = new byte[1024];
                int count;
                // The stream is copied in 1 KB chunks with no progress shown, since the expected
                // size is not known here.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();
                return outputFile;
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // A failed download (null) only closes the dialog and shares nothing.
            if (result == null) {
                loadingDialog.dismiss();
                dummyLayout.setVisibility(View.GONE);
                return;
            }
            try {
                // The helper connects in its constructor and scans the file asynchronously, so the
                // share below doesn't wait for the scan.
                new MediaScanHelper(getApplicationContext(),outputFile);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    dummyLayout.setVisibility(View.GONE);
                }

                // Share1.getVideoUri provides the URI put in the send intent.
                Uri outputUri = Share1.getVideoUri(Preview.this, outputFile);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The send intent carries the video stream and a text line naming this app's
                // package, and goes through a chooser.
                shareIntent.setType("video/mp4");
                shareIntent.putExtra(Intent.EXTRA_STREAM, outputUri);
                String appName = AppSettings.appName;
                String shareBody = "Heart Photo Effect Video Maker : \nhttps://play.google.com/store/apps/details?id="+getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share Video"));
                // Releases the player that onPreExecute stopped and builds a new one.
                player.release();
                onRestart();
            }catch (Exception e){}
        }

    }

    /**
     * Returns the last path segment. For example, path "/a/b/love.zip" gives "love.zip", and a
     * path ending in '/' gives "". With no '/', lastIndexOf returns -1, so substring(0) returns
     * the whole path.
     */
    public static String getFileName(URL extUrl) {
        String filename = extUrl.getPath();
        return filename.substring(filename.lastIndexOf('/') + 1);
    }

    /**
     * Locale.ENGLISH keeps the month abbreviation the same on every device. The result has the
     * form magicvideo_yyyy_MMM_dd_HH_mm_ss.mp4, and the argument is not read.
     */
    public static String createVideoFileName(Preview preview) {
        String timeStamp = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date());
        return "magicvideo_" + timeStamp + ".mp4";
    }

    @Override
    public void onDestroy() {
        // Both ads are destroyed inside a catch that logs errors, so super.onDestroy always runs.
        try {
            if (bannerAdView != null) {
                bannerAdView.destroy();
            }
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Each call creates a new banner view, clears the container and adds the banner. The size is
     * the adaptive size worked out in onCreate, and the ad unit id comes from the ads_banner
     * string.
     */
    public final void loadBannerAd(AdSize adSize) {
        bannerAdView = new AdManagerAdView(this);
        bannerAdView.setAdUnitId(getResources().getString(R.string.ads_banner));
        bannerAdView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(bannerAdView);
        bannerAdView.setAdSizes(adSize);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        bannerAdView.loadAd(requestBuilder.build());
    }

    @Override
    public void onPause() {
        // bannerAdView is null when the device was offline in onCreate, so this check is needed.
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }

    /**
     * Registers the asset views on the NativeAdView through StringUtil helpers, then fills or
     * hides each asset in turn. Missing assets become INVISIBLE so the layout keeps its shape;
     * only the icon uses GONE and gives up its space. The body view's visibility depends on what
     * StringUtil.validateAdvertiser returns.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        StringUtil.bindAdViews(adView, mediaView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        StringUtil.bindAdAssets(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
        // each missing asset is hidden, each present one is shown with its value
        if (StringUtil.validateAdvertiser(nativeAd, StringUtil.bindAdvertiser(nativeAd, (TextView) StringUtil.findAdvertiserView(adView, R.id.ad_advertiser), adView)) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) StringUtil.findBodyView(adView, View.VISIBLE)).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) StringUtil.findButton(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            StringUtil.loadIcon((ImageView) adView.getIconView(), nativeAd.getIcon().getDrawable(), adView, View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) StringUtil.findPriceView(adView, View.VISIBLE)).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) StringUtil.findStoreView(adView, View.VISIBLE)).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            StringUtil.bindStarRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            StringUtil.bindAdvertiserName(nativeAd, (TextView) adView.getAdvertiserView(), adView, View.VISIBLE);
        }
        // setNativeAd is called after every asset view has been registered and filled, so the view
        // is tied to a fully populated ad.
        adView.setNativeAd(nativeAd);
        // Lifecycle callbacks are attached only when the ad carries video.
        VideoController vc = nativeAd.getMediaContent().getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new PreviewAdCallback(this));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this call the player field must not be used until onRestart replaces it.
        player.release();
    }

    /**
     * Connects to the media scanner as soon as it is built, asks for one file to be scanned once
     * connected, and disconnects when that scan completes. The connection has to be established
     * before scanFile, which is why the scan starts in onMediaScannerConnected.
     */
    public final class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {

        public MediaScannerConnection scanner;
        public String filePath;

        public MediaScanHelper(Context context, File filename) {
            this.filePath = filename.getAbsolutePath();
            this.scanner = new MediaScannerConnection(context, this);
            scanner.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file extension.
            scanner.scanFile(filePath, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            scanner.disconnect();
        }
    }

}
