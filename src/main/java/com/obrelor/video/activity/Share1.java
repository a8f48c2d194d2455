/*
 * Shows a local video file in a looping ExoPlayer view and lets the user share it, either to one
 * installed app or through the system chooser. onCreate reads the file path from the launching
 * intent's EXTRA_TEXT, hands the file to the media scanner, and builds and prepares the player
 * through initPlayer and prepareVideoPlayer. When a network is available it also sets up an
 * adaptive banner ad, and it may show a rating prompt. The player fields are shared state: onStop
 * releases the player, and onRestart rebuilds it the same way while reusing the videoFile set in
 * onCreate. Back navigation either goes straight to Album or asks before going to Slash1,
 * depending on the shared LoadingEffects instance.
 */
package com.obrelor.video.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import app.AppSettings;
import com.app.utils.transition.TransitionHelper;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

import rating.dialog.RateDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Share1
  extends Activity
  implements View.OnClickListener {
  /**
   * Prefix of shareText: onCreate appends the store link to it, and the trailing newline puts the
   * link on its own line.
   */
  public String shareMessage = "Create your own video by below app link and click app link to download app\n";
  public ImageView backButton;
  public SimpleExoPlayerView playerView;
  public String userAgent;
  public DefaultLoadControl loadControl;
  public TrackSelection.Factory trackSelectionFactory;
  public TrackSelector trackSelector;
  public SimpleExoPlayer player;
  /**
   * Static, so every instance shares one meter; it feeds both the adaptive track selection and the
   * data source factories.
   */
  public static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
  public Handler handler;
  public DataSource.Factory dataSourceFactory;
  public MediaSource mediaSource;
  /**
   * Set by prepareVideoPlayer from getVideoUri and can be null when the file is neither indexed
   * nor present.
   */
  public Uri videoUri;


  public String videoPath;
  public String shareText;
  /**
   * Set once in onCreate and read by prepareVideoPlayer and both share paths, so onRestart depends
   * on the value from onCreate.
   */
  public File videoFile;
  public LoadingEffects loadingEffects;

  public AdManagerAdView adView;
  public FrameLayout adContainer;

  /**
   * Builds a fresh banner for the given size, places it in adContainer and starts loading;
   * adContainer must already be found or this throws.
   */
  public final void setupBannerAd(AdSize adSize) {
    adView = new AdManagerAdView(this);
    adView.setAdUnitId(getResources().getString(R.string.ads_banner));
    adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));

    // Clearing first keeps only the newest banner in the container if this runs more than once.
    adContainer.removeAllViews();
    adContainer.addView(adView);

    adView.setAdSizes(adSize);

    AdRequest.Builder builder = new AdRequest.Builder();
    builder.addTestDevice("YOUR_TEST_DEVICE_ID");

    AdRequest adRequest = builder.build();
    adView.loadAd(adRequest);
  }


  public Share1() {
  }

  /**
   * Needs initPlayer to have run (player non-null) and videoFile to be set; it resolves the file
   * to a MediaStore content Uri and prepares the player with it on repeat.
   */
  public void prepareVideoPlayer() {
    // Prepare the player with the source.
    videoUri = getVideoUri(getApplicationContext(), videoFile);
    dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter,
            new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
    mediaSource = new ExtractorMediaSource(videoUri,
            dataSourceFactory, new DefaultExtractorsFactory(), handler, null);
    boolean needNewPlayer = true;
    if (needNewPlayer) {
      playerView.setVisibility(View.VISIBLE);
      playerView.setResizeMode(0);
      player.setRepeatMode(SimpleExoPlayer.REPEAT_MODE_ONE);
      player.prepare(mediaSource);
    }

  }

  /**
   * Checks whether the target package is installed, then sends the video and shareText to that
   * package only; otherwise it shows a warning dialog naming the app.
   */
  @SuppressLint("ShowToast")
  public void shareToApp(String app_packageName, String name) {
    boolean isAppInstalled = false;

    try {
      PackageManager packageManager = getPackageManager();
      // The lookup result is ignored; only whether it throws NameNotFoundException decides the
      // branch.
      packageManager.getPackageInfo(app_packageName, PackageManager.GET_ACTIVITIES);
      isAppInstalled = true;
    } catch (PackageManager.NameNotFoundException e) {

      isAppInstalled = false;
    }

    if (isAppInstalled) {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("video/*");
      intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
      intent.putExtra(Intent.EXTRA_TEXT, shareText);
      intent.setPackage(app_packageName);
      // FileProvider turns the file into a content Uri under the authority from resources; it
      // throws IllegalArgumentException if the file is outside the provider's configured paths.
      intent.putExtra(Intent.EXTRA_STREAM,
              FileProvider.getUriForFile(Share1.this, Share1.this.getString(R.string.file_provider_authority), videoFile));
      startActivity(Intent.createChooser(intent, "Share via"));
    } else {
      AlertDialog.Builder alert = new AlertDialog.Builder(Share1.this);
      alert.setTitle("Warning");
      alert.setMessage(name + " App not found");
      alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
      alert.show();
    }


  }

  @Override
  public void onBackPressed() {
    // With pending changes the user goes straight to Album without a prompt; otherwise a Yes/No
    // dialog guards the return to Slash1.
    if (loadingEffects.hasChanges) {
      Intent it = new Intent(Share1.this, Album.class);
      it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      TransitionHelper.startWithTransition(playerView, it);
      finish();
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(Share1.this, R.style.Theme_MovieMaker_AlertDialog);

      builder.setMessage("Are you sure want to go home ?");

      GoHomeClickListener go = new GoHomeClickListener();
      builder.setPositiveButton("Yes", go);
      CancelClickListener can = new CancelClickListener();
      builder.setNegativeButton("No", can);
      builder.show();
    }
  }

  /**
   * Yes handler of the back dialog: starts Slash1 with a transition from playerView and closes
   * this screen.
   */
  public class GoHomeClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
      Intent it = new Intent(Share1.this, Slash1.class);
      it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      TransitionHelper.startWithTransition(playerView, it);
      finish();
    }
  }

  /**
   * No-op handler; AlertDialog buttons dismiss the dialog on their own, so "No" just keeps the
   * user here.
   */
  public class CancelClickListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
    }
  }


  /**
   * Order matters: the ad setup comes first, then videoFile, then initPlayer before setPlayer and
   * prepareVideoPlayer, because each step uses fields the one before it sets.
   */
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.lyrics_share);


    // Example: with package name a.b the text ends in "...details?id=a.b" after the fixed message.
    shareText = (shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName());
    try {
        if(LoadingEffects.hasInternetCapability(getApplicationContext())){

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            // An empty list, so this configuration marks no device as a test device.
            List<String> testDeviceIds = new ArrayList<>();
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder()
                            .setTestDeviceIds(testDeviceIds)
                            .build();
            MobileAds.setRequestConfiguration(configuration);

            adContainer = findViewById(R.id.ad_view_container);

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = adContainer.getWidth();

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }

            // Converts pixels to dp. Example: 1080 px at density 2.75 gives 392.7, truncated to
            // 392 dp.
            int adWidth = (int) (adWidthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Share1.this,adWidth);

            setupBannerAd(adSize);

        }else {
            adContainer = findViewById(R.id.ad_view_container);
            ViewGroup.LayoutParams Params = adContainer.getLayoutParams();
            // Without a network no banner is built and the container's height is set to 0, so
            // adView stays null for the lifecycle methods.
            Params.height = 0;
        }
    } catch (Exception e) {

    }
    final CardView videocard = findViewById(R.id.videoCardViews);
    loadingEffects = LoadingEffects.instance;
    // The path must come from the launching intent; a null extra makes the File constructor throw
    // NullPointerException.
    videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
    videoFile = new File(videoPath);
    // Only the scanner connection's callback refers to this object, so no field keeps it.
    new MediaScannerClient(this.getApplicationContext(), new File(videoPath));
    playerView = (SimpleExoPlayerView) this.findViewById(R.id.exoPlayer1);
    // userAgent is used by the HTTP data source factory in prepareVideoPlayer.
    userAgent = Util.getUserAgent(this, "SimpleDashExoPlayer");
    initPlayer();
    playerView.setPlayer(player);
    prepareVideoPlayer();
    player.setPlayWhenReady(true);
    LoopingMediaSource lastSource;
    // Wraps the source from prepareVideoPlayer so playback loops.
    lastSource = new LoopingMediaSource(mediaSource);
    playerView.setVisibility(View.VISIBLE);
    playerView.setResizeMode(0);

    player.setRepeatMode(SimpleExoPlayer.REPEAT_MODE_ONE);
    // Re-prepares the player with the looping wrapper, replacing the plain source prepared a few
    // lines earlier.
    player.prepare(lastSource);

    findViewById(R.id.imgFb).setOnClickListener(this);
    findViewById(R.id.imgWhatsapp).setOnClickListener(this);
    findViewById(R.id.imgInsta).setOnClickListener(this);
    findViewById(R.id.imgShareAll).setOnClickListener(this);
    backButton = (ImageView) this.findViewById(R.id.imgBack);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent it = new Intent(Share1.this, Slash1.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TransitionHelper.startWithTransition(playerView, it);
        finish();
      }
    });
    try {
      // Pre-increment on a shared counter: the prompt shows while the new value is at most 2, so
      // for example counts 1 and 2 show it and 3 does not.
      if (++LoadingEffects.launchCount <= 2) {
        RateDialog.show(this, "Rate Us",
                "Tell others what you think about this app", "Continue", "Close", "Thanks for the feedback", Color.parseColor("#f44336"), 5);


      }
    } catch (Exception e) {

    }

  }


  /**
   * Connects to the media scanner on construction, scans one path once connected, and disconnects
   * when that scan completes.
   */
  public final class MediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {

    public MediaScannerConnection connection;
    public String path;

    public MediaScannerClient(Context context, File file) {
      path = file.getAbsolutePath();
      connection = new MediaScannerConnection(context, this);
      connection.connect();
    }

    public void onMediaScannerConnected() {
      // A null MIME type lets the scanner infer it from the file extension.
      connection.scanFile(path, null);
    }

    public void onScanCompleted(String path, Uri uri) {
      // One scan per connection, so disconnecting here frees the service binding.
      connection.disconnect();
    }
  }


  /**
   * onStop released the player, so this builds and prepares a new one exactly as onCreate does,
   * reusing videoFile.
   */
  public void onRestart() {
    super.onRestart();
    final CardView videocard = findViewById(R.id.videoCardViews);
    playerView = (SimpleExoPlayerView) this.findViewById(R.id.exoPlayer1);
    userAgent = Util.getUserAgent(this, "SimpleDashExoPlayer");
    initPlayer();
    playerView.setPlayer(player);
    prepareVideoPlayer();
    player.setPlayWhenReady(true);
    LoopingMediaSource lastSource;
    lastSource = new LoopingMediaSource(mediaSource);
    playerView.setVisibility(View.VISIBLE);
    playerView.setResizeMode(0);

    player.setRepeatMode(SimpleExoPlayer.REPEAT_MODE_ONE);
    player.prepare(lastSource);


  }

  /**
   * Looks the file up in MediaStore by its DATA path; if a row matches, it builds the content Uri
   * from its _ID. Otherwise, if the file exists, it inserts a new row and returns that row's Uri.
   * If neither applies, it returns null.
   */
  public static Uri getVideoUri(Context context, File file) {
    Uri uri = null;
    String filePath = file.getAbsolutePath();
    Cursor cursor = context.getContentResolver().query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            new String[]{MediaStore.Video.Media._ID},
            MediaStore.Video.Media.DATA + "=? ",
            new String[]{filePath}, null);
    if (cursor != null && cursor.moveToFirst()) {
      int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
      Uri baseUri = Uri.parse("content://media/external/video/media");
      uri = Uri.withAppendedPath(baseUri, "" + id);
    } else {
      if (file.exists()) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, filePath);
        uri = context.getContentResolver().insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
      }
    }
    // The cursor is closed in both branches, after its id has been read.
    if (cursor != null)
      cursor.close();
    return uri;
  }

  /**
   * Replaces the handler, track selector, load control and player fields each time, so onRestart
   * gets a new player after onStop released the old one.
   */
  public void initPlayer() {
    // 1. Create a default TrackSelector
    handler = new Handler();

    trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
    trackSelector =
            new DefaultTrackSelector(trackSelectionFactory);

    // 2. Create a default LoadControl
    loadControl = new DefaultLoadControl();

    // 3. Create the player
    player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);

  }

  @Override
  public void onStop() {
    super.onStop();
    // A released player cannot be reused; onRestart creates its replacement.
    player.release();
  }

  /**
   * The three app icons go through shareToApp with a fixed package; share-all builds the same
   * intent without setPackage, so any matching app can receive it.
   */
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.imgFb:
        shareToApp("com.facebook.katana", "Facebook");
        break;
      case R.id.imgWhatsapp:
        shareToApp("com.whatsapp", "Whatsapp");
        break;
      case R.id.imgInsta:
        shareToApp("com.instagram.android", "Instagram");
        break;
      case R.id.imgShareAll:
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(Share1.this, Share1.this.getString(R.string.file_provider_authority), videoFile));
        startActivity(Intent.createChooser(intent, "Share via"));
        break;

    }
  }

  @Override
  public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {

    return super.onCreateView(parent, name, context, attrs);
  }

  @Override
  public View onCreateView(String name, Context context, AttributeSet attrs) {

    return super.onCreateView(name, context, attrs);
  }


  /**
   * Called when leaving the activity
   */
  @Override
  public void onPause() {
    // adView is null when there was no network or ad setup threw, hence the check.
    if (adView != null) {
      adView.pause();
    }
    super.onPause();
  }


  /**
   * Called when returning to the activity
   */
  @Override
  public void onResume() {

    getApplicationContext();
    String tag = AppSettings.TAG;
    // Logs max heap minus used heap minus native allocation, scaled down. Example: (268435456 -
    // 104857600 - 52428800) / 1.048576E06 = 106.0.
    Log.e("TAG","free memory own method = "+ (Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) - Debug.getNativeHeapAllocatedSize()) / 1.048576E06+"");

    Double allocated = new Double(Double.valueOf(Debug.getNativeHeapAllocatedSize()));
    Double megabyte = new Double(1.048576E06);
    Double total = Double.valueOf(Debug.getNativeHeapSize());
    Double free = Double.valueOf(Debug.getNativeHeapFreeSize());
    DecimalFormat df = new DecimalFormat();

    df.setMaximumFractionDigits(2);
    df.setMinimumFractionDigits(2);

    super.onResume();
    if (adView != null) {
      adView.resume();
    }
  }

  /**
   * Called before the activity is destroyed
   */
  @Override
  public void onDestroy() {
    if (adView != null) {
      adView.destroy();
    }
    super.onDestroy();
  }

}
