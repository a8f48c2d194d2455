/*
 * Lets the user pick a video template and a photo, then cuts the person out of the photo and opens
 * a preview that pairs the two. Templates are parsed from an encoded asset on a background task,
 * shown in a two-column grid under a row of category tabs, and a chosen one can be played in a
 * hidden-by-default bottom sheet through an ExoPlayer instance this activity also listens to.
 * Tapping the use button either returns the template to the caller or opens the photo picker,
 * whose result runs HMS body segmentation, crops the foreground to its opaque bounding box and
 * starts VideoPreview. One progress dialog field serves both the template load and the detection
 * step, and a banner ad is loaded only when there is internet.
 */
package com.dallarix.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.obrelor.video.activity.Slash1;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.dallarix.album.PhotoSelectionActivity;
import com.video.maker.LoadingEffects;

import app.common.core.util.PreviewData;
import app.model.VideoItem;
import app.pixabay.PixabayAdapter;
import app.effects.tabs.CategoryTabListener;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own player listener and its own click handler: onCreate wires the bottom
 * sheet buttons to onClick, and preparePlayer registers it on the player for state changes.
 */
public class SecondScreen extends AppCompatActivity implements Player.EventListener, View.OnClickListener{

    /**
     * Created fresh in loadBannerAd and forwarded the pause, resume and destroy lifecycle calls;
     * stays null when there is no internet.
     */
    public AdManagerAdView bannerAdView;
    public FrameLayout adContainer;

    /**
     * Absolute file path from the picker's "imgUrl" extra, forwarded unchanged as "Selected_Path".
     */
    public String selectedPath;

    public ImageView previewPane;
    public LinearLayout bottomSheetView;
    public BottomSheetBehavior bottomSheet;
    public SimpleExoPlayer exoPlayer;
    public PlayerView playerView;
    public RelativeLayout loadingContainer, replayContainer;
    public AppCompatTextView creationText;
    public Button useButton,unlockWithAdButton;
    public ImageButton templates;
    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    /**
     * Replaced and filled on the background thread by LoadTemplatesTask, then handed to the
     * adapter in populateTemplateGrid once the task completes.
     */
    public ArrayList<Object>templateItems;
    public PixabayAdapter templateAdapter;
    public String mediaUrl;
    public LinearLayout proController;
    /**
     * Its fields are copied into the VideoPreview intent and into the result intent, so it must be
     * set before either path runs.
     */
    public VideoItem selectedTemplate;
    /**
     * Asset read and passed through PreviewData.decode before JSON parsing.
     */
    public String templatesAssetPath = "Data/Love.txt";
    /**
     * Shared by the template load and the face detection step; each path dismisses whatever dialog
     * the field holds when it finishes.
     */
    public ProgressDialog progressDialog;

    /**
     * One tab per entry, in this order, with the entry as both text and tag; the first entry is
     * the tab selected at start.
     */
    public String[] categories = new String[]{"Popular", "City Night", "Animal", "Forest", "Retro", "Tunnel", "Galaxy", "Mountain", "Sci Fi", "Love", "Car", "Technology", "LoopLight", "Travel", "Ocean", "Sunset", "Waterfall", "Winter"};

    public AlertDialog.Builder exitDialogBuilder;


    /**
     * Second half of the use-button flow started by pickPhoto: loads the chosen photo into the
     * preview pane, runs body segmentation on it asynchronously and, on success, opens
     * VideoPreview; any failure stops the analyzer, dismisses the dialog and shows a toast.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Process the returned URI if we have one.
        if (requestCode == 2040 && resultCode == android.app.Activity.RESULT_OK) {
            if (data != null) {

                // Non-cancelable so the user cannot interact until one of the segmentation
                // callbacks dismisses it.
                progressDialog = new ProgressDialog(this, R.style.AlertDialogDanger);
                progressDialog.setMessage("Please Wait...Detecting Face");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                selectedPath = data.getStringExtra("imgUrl");
                selectedUri = Uri.fromFile(new File(selectedPath));

                if (selectedUri != null) {
                    int maxWidth;
                    int maxHeight;
                    // The parent's size is measured once and kept in the Integer fields, so later
                    // picks reuse the first measurement even if the layout changes.
                    if (null == this.maxWidth) {
                        this.maxWidth = ((View) this.previewPane.getParent()).getWidth();
                    }
                    maxWidth = this.maxWidth;
                    if (null == this.maxHeight) {
                        this.maxHeight = ((View) this.previewPane.getParent()).getHeight();
                    }
                    maxHeight = this.maxHeight;
                    Log.i("MainActivity", "height " + maxHeight + ", width " + maxWidth);
                    Pair<Integer, Integer> targetedSize = new Pair<>(maxWidth, maxHeight);
                    // Make a new preview bitmap that will fit into the ImageView.
                    int maxWidth2 = targetedSize.first * 2;
                    int maxHeight2 = targetedSize.second * 2;
                    // The bounds are twice the pane's parent; for a 540 by 960 parent the bitmap
                    // is loaded to fit within 1080 by 1920.
                    this.sourceBitmap = PreviewData.loadScaledBitmap(this, selectedUri, maxWidth2, maxHeight2);
                    // Put it in the preview pane.
                    previewPane.setImageBitmap(sourceBitmap);
                }

                // A new analyzer is created for each picked photo; every exit path below calls
                // stopSegmentation to stop it.
                MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                        // Set the detection mode to MLImageSegmentationSetting.BODY_SEG.
                        .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG)
                        .setExact(true)
                        .create();
                segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);

                // Equivalent to sourceBitmap != null; without a bitmap the analysis is skipped and
                // the user is asked to select a picture.
                if ((sourceBitmap == null ? 0 : 1) != 0) {
                    MLFrame frame = new MLFrame.Creator()
                            .setBitmap(sourceBitmap)
                            .create();

                    // The task completes later, so the dialog stays up until exactly one of the
                    // success or failure listeners runs.
                    Task<MLImageSegmentation> task = this.segmentationAnalyzer.asyncAnalyseFrame(frame);
                    task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                        @Override
                        public void onSuccess(MLImageSegmentation mlImageSegmentation) {
                            // A missing result or foreground is treated like an analysis failure.
                            if (mlImageSegmentation != null && mlImageSegmentation.getForeground() != null) {
                                Bitmap imageResult;
                                segmentedBitmap = mlImageSegmentation.getForeground();

                                imageResult = segmentedBitmap;
                                // Bounding box of the non-transparent pixels: top/left hold the
                                // smallest x/y, width/height the largest x/y until the subtraction.
                                int top = imageResult.getWidth();
                                int left = imageResult.getHeight();
                                int width = 0;
                                int height = 0;
                                // Visits every pixel column by column; only a pixel whose whole
                                // ARGB value is 0 counts as empty, so the cost grows with width
                                // times height.
                                for (int x = 0; x < imageResult.getWidth(); x++) {
                                    for (int y = 0; y < imageResult.getHeight(); y++) {
                                        if (imageResult.getPixel(x, y) != 0) {
                                            if (left > y) {
                                                left = y;
                                            }
                                            if (height < y) {
                                                height = y;
                                            }
                                            if (top > x) {
                                                top = x;
                                            }
                                            if (width < x) {
                                                width = x;
                                            }
                                        }
                                    }
                                }
                                // Turns the largest coordinate into a span: opaque pixels at x
                                // from 3 to 7 give 7 - (3 - 1) = 5 columns. With no opaque pixel
                                // in a 100-wide bitmap, width becomes 0 - 99 = -99.
                                width -= top - 1;
                                height -= left - 1;
                                // No non-zero pixel gives 0 or less here and falls back to the
                                // full foreground, since createBitmap needs a positive size.
                                if (width <= 0 || height <= 0) {
                                    segmentedBitmap = imageResult;
                                } else {
                                    // top holds the smallest x and left the smallest y, so they
                                    // are the crop's x and y origin.
                                    segmentedBitmap = Bitmap.createBitmap(imageResult, top, left, width, height);
                                }

                                // Stops the analyzer and clears the dialog before leaving the
                                // screen.
                                stopSegmentation();
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if(segmentedBitmap!=null) {
                                Intent videoPreview = new Intent(getApplicationContext(), VideoPreview.class);
                                videoPreview.putExtra("Selected_Path", selectedPath);
                                videoPreview.putExtra("video_medium", selectedTemplate.videoMedium);
                                videoPreview.putExtra("video_height_medium", selectedTemplate.videoHeightMedium);
                                videoPreview.putExtra("video_width_medium", selectedTemplate.videoWidthMedium);
                                videoPreview.putExtra("video_size_medium", selectedTemplate.videoSizeMedium);
                                // The file name joins category and id, for example "Love" and 12
                                // give "Love_12.mp4".
                                videoPreview.putExtra("File_Name", selectedTemplate.category + "_" + selectedTemplate.id + ".mp4");
                                startActivity(videoPreview);
                                } else {
                                    stopSegmentation();
                                    Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                stopSegmentation();
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(getApplicationContext(),"Rendering your photo Fail. Please try again. ", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Task failure takes the same cleanup path as an empty result.
                            stopSegmentation();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(getApplicationContext(),"Rendering your photo Fail. Please try again. ", Toast.LENGTH_SHORT).show();

                        }
                    });
                } else {
                    // Reached when no preview bitmap could be loaded; the analyzer was already
                    // created, so it is stopped here too.
                    stopSegmentation();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

        /**
         * Any IOException from stop is ignored, so callers can invoke this on every exit path
         * without handling errors.
         */
        public void stopSegmentation() {
            if (this.segmentationAnalyzer != null) {
                try {
                    this.segmentationAnalyzer.stop();
                } catch (IOException e) {
                }
            }
        }

    /**
     * An expanded sheet (state 3 is STATE_EXPANDED) is collapsed first; otherwise the flag decides
     * between returning a canceled result and the exit flow. Any exception, such as a null sheet,
     * is swallowed and the press does nothing.
     */
    @Override
    public void onBackPressed() {
        try {
            BottomSheetBehavior bottomSheetBehavior = this.bottomSheet;
            if (bottomSheetBehavior.getState() == 3) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            } else if (LoadingEffects.debugEnabled) {
                // The shared flag is cleared before finishing, so the next visit takes the normal
                // path.
                LoadingEffects.debugEnabled = Boolean.valueOf(false);
                setResult(RESULT_CANCELED,new Intent());
                finish();
            } else {
                this.showExitConfirm();
            }

        } catch (Exception e) {
        }
    }

     /**
      * Static, so the cropped foreground and the picked Uri are shared by every instance and
      * outlive this activity.
      */
     public static Bitmap segmentedBitmap;
     public static Uri selectedUri;
     /**
      * Boxed so null means the parent has not been measured yet.
      */
     public Integer maxWidth;
     public Integer maxHeight;
    public Bitmap sourceBitmap;
    public MLImageSegmentationAnalyzer segmentationAnalyzer;


    /**
     * Result arrives in onActivityResult under request code 2040.
     */
    public void pickPhoto() {
        try {
            Intent intent = new Intent(this, PhotoSelectionActivity.class);
            // we pass now the activity for the result :)
            startActivityForResult(intent, 2040);

        } catch (Exception e) {
        }
    }

    /**
     * Toolbar up navigation follows the same rules as the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Sets up ads, the bottom sheet, its player and the category tabs, then starts the template
     * load. The bottom sheet view must sit in a CoordinatorLayout with a BottomSheetBehavior,
     * otherwise this throws IllegalArgumentException and the activity fails to start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_screen);

        try {
            // Without internet no ad is requested and the container's layout height is set to 0.
            if (LoadingEffects.hasInternetCapability(getApplicationContext())) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {

                    }
                });
                List<String> testDeviceIds = new ArrayList<String>();

// To get test ads on this device.
                MobileAds.setRequestConfiguration(
                        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());


                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;

                // The container has no width before the first layout pass, so the screen width is
                // used instead; 1080 px at density 2.75 gives an adaptive banner width of 392 dp.
                float adWidthPixels = adContainer.getWidth();

                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize( SecondScreen.this , adWidth);
                loadBannerAd(adSize);
            } else {
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                ViewGroup.LayoutParams params = adContainer.getLayoutParams();
                params.height = 0;

            }
            // Failures in ads or prepare are swallowed, so the rest of setup always runs.
            LoadingEffects.instance.prepare();
        } catch (Exception e) {
        }

        previewPane = (ImageView) findViewById(R.id.previewPane);

        this.bottomSheetView = (LinearLayout) findViewById(R.id.bottom_sheet_template_picker);
        ViewGroup.LayoutParams params = this.bottomSheetView.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            if (behavior instanceof BottomSheetBehavior) {
                this.bottomSheet = (BottomSheetBehavior) behavior;
                this.playerView = (PlayerView) findViewById(R.id.player_template);
                this.replayContainer = (RelativeLayout) findViewById(R.id.bs_template_replay_container);
                this.loadingContainer = (RelativeLayout) findViewById(R.id.bs_template_loading_container);
                this.useButton = (Button) findViewById(R.id.bs_template_use_btn);
                this.creationText = (AppCompatTextView) findViewById(R.id.ceation);
                this.templates = (ImageButton) findViewById(R.id.bs_template_replay_btn);
                this.unlockWithAdButton = (Button) findViewById(R.id.bs_template_unlock_with_ad);
                this.proController = (LinearLayout) findViewById(R.id.bs_template_pro_template_controller);
                // The sheet starts hidden and only hides again on back or resume, so it must be
                // hideable.
                bottomSheet.setHideable(true);
                this.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                this.useButton.setOnClickListener(this);
                this.creationText.setOnClickListener(this);
                this.templates.setOnClickListener(this);
                this.unlockWithAdButton.setOnClickListener(this);
                this.useButton.setOnClickListener(this);
                Context applicationContext = getApplicationContext();
                DefaultTrackSelector trackSelector = new DefaultTrackSelector();
                // One player for the activity's lifetime, reused by every preparePlayer call and
                // released in onDestroy.
                this.exoPlayer = ExoPlayerFactory.newSimpleInstance(applicationContext, new DefaultRenderersFactory(applicationContext), trackSelector, new DefaultLoadControl());
                playerView.setPlayer(this.exoPlayer);
                playerView.setUseController(false);

                try {


                    this.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
                    for (int i = 0; i < categories.length; i++) {
                        TabLayout tabLayout2 = this.tabLayout;
                        TabLayout.Tab newTab = tabLayout2.newTab();
                        newTab.setText(this.categories[i].toString());
                        newTab.setTag(this.categories[i].toString());
                        // Only the first added tab is selected, since the tab count is 0 only for
                        // it.
                        tabLayout2.addTab(newTab, tabLayout2.getTabCount() == 0);
                        // The custom view replaces the default tab content while the tab keeps its
                        // plain text and tag.
                        View view = getLayoutInflater().inflate(R.layout.tab_custom_category, (ViewGroup) null);
                        TabLayout.Tab newTab2 = this.tabLayout.getTabAt(i);
                        ((TextView) view.findViewById(R.id.tab)).setText(this.categories[i].toString());
                        if (newTab2 != null) {
                            newTab2.setCustomView(view);
                        }
                    }
                    // The TabLayout's first child holds the tab views; each one but the last gets
                    // a 20 px right margin, so 18 categories get 17 gaps.
                    ViewGroup vg = (ViewGroup) this.tabLayout.getChildAt(0);
                    int tabsCount = vg.getChildCount();
                    for (int j = 0; j < tabsCount - 1; j++) {
                        ((ViewGroup.MarginLayoutParams) vg.getChildAt(j).getLayoutParams()).rightMargin = 20;
                    }
                    this.tabLayout.setOnTabSelectedListener(new CategoryTabListener(this));
                    // Runs last so the player, sheet and tab listener exist before templates
                    // appear.
                    startTemplateLoad();
                } catch (Exception e2) {
                }
            } else {
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
            }
        } else {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
    }


    /**
     * Returning to the screen, for example back from VideoPreview, collapses an expanded sheet.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        try {
            BottomSheetBehavior bottomSheetBehavior =
                    this.bottomSheet;
            if (bottomSheetBehavior.getState() == 3) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Stores the picked Uri and the measured pane size under fixed keys; a size is written only
     * once it has been measured.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Cache the instance state.
        outState.putParcelable("KEY_CUTCUT_URI", selectedUri);
        if (this.maxWidth != null) {
            outState.putInt("KEY_CUTCUT_MAX_WIDTH", this.maxWidth);
        }
        if (this.maxHeight != null) {
            outState.putInt("KEY_CUTCUT_MAX_HEIGHT", this.maxHeight);
        }
    }


    /**
     * Stops playback when the activity is no longer visible; the player stays allocated until
     * onDestroy.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (this.exoPlayer != null) {
                this.exoPlayer.stop();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Raw AsyncTask: parsing runs off the main thread, and the grid is built in onPostExecute on
     * the main thread.
     */
    public class LoadTemplatesTask extends AsyncTask {

        public JSONArray templateArray = null;

        public void onPreExecute() {

        }

        /**
         * Each template object must carry every key read below; a missing key or wrong type throws
         * JSONException, which ends the loop and keeps only the items parsed so far.
         */
        public Object doInBackground(Object[] objArr) {

            try {
                JSONObject obj = new JSONObject(PreviewData.decode(LoadingEffects.readAssetFile(SecondScreen.this, templatesAssetPath)));
                // The list is replaced before parsing, so a second load discards earlier items.
                templateItems = new ArrayList();
                templateArray = obj.getJSONArray("templates");
                for (int i = 0; i < templateArray.length(); i++) {

                    JSONObject arrayObj = templateArray.getJSONObject(i);

                    VideoItem item = new VideoItem();
                    item.id = arrayObj.getInt("id");
                    item.isPro = arrayObj.getBoolean("isPro");
                    item.category = arrayObj.getString("category");
                    item.pictureId = arrayObj.getString("picture_id");
                    item.videoTiny = arrayObj.getString("video_tiny");
                    item.videoMedium = arrayObj.getString("video_medium");
                    item.videoWidthMedium = arrayObj.getInt("video_width_medium");
                    item.videoHeightMedium = arrayObj.getInt("video_height_medium");
                    item.videoSizeMedium = arrayObj.getInt("video_size_medium");

                    templateItems.add(item);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Builds the grid and clears the dialog; exceptions such as a null dialog are swallowed.
         */
        public void onPostExecute(Object obj) {

            try {
                populateTemplateGrid(SecondScreen.this);

                if (progressDialog.isShowing())
                    progressDialog.dismiss();

            } catch (Exception e) {
            }
        }
    }


    /**
     * Dismisses any dialog still showing, then attaches a new two-column grid adapter over
     * templateItems. A new adapter is built on every call, so it always reflects the current list
     * object.
     */
    public static void populateTemplateGrid(SecondScreen secondScreen) {
        try {

            if (secondScreen.progressDialog.isShowing())
                secondScreen.progressDialog.dismiss();
        } catch (Exception e) {
        }

        try {
            secondScreen.recyclerView = (RecyclerView) secondScreen.findViewById(R.id.recyclerViewpixabay);
            GridLayoutManager mLayoutManager;
            mLayoutManager = new GridLayoutManager(secondScreen, 2);
            secondScreen.recyclerView.setLayoutManager(mLayoutManager);
            // Fixed size lets the RecyclerView skip re-measuring itself when adapter content
            // changes.
            secondScreen.recyclerView.setHasFixedSize(true);
            secondScreen.templateAdapter = new PixabayAdapter(secondScreen, secondScreen.templateItems);
            secondScreen.recyclerView.setAdapter(secondScreen.templateAdapter);
            secondScreen.recyclerView.invalidate();
            secondScreen.templateAdapter.notifyDataSetChanged();
        } catch (Exception e2) {

        }
    }

    /**
     * Only loads templates when there is internet; otherwise a toast is shown and the grid stays
     * empty.
     */
    public final void startTemplateLoad() {
        try {

            if (LoadingEffects.hasInternetCapability(getApplicationContext())) {
                try {
                    this.progressDialog = new ProgressDialog(this, R.style.AlertDialogDanger);
                    this.progressDialog.setMessage("Please Wait...Detecting Face");
                    this.progressDialog.setCancelable(false);
                    this.progressDialog.setCanceledOnTouchOutside(false);
                    this.progressDialog.show();
                } catch (Exception e) {
                }
                try {
                    // Retries showing the dialog if the first attempt did not leave it visible.
                    if (!this.progressDialog.isShowing()) {
                        this.progressDialog.show();
                    }
                } catch (Exception e2) {
                }


                // The String array is only a parameter for the raw AsyncTask; doInBackground
                // ignores it.
                new LoadTemplatesTask().execute(new String[0]);
            }
            else {
                Toast.makeText(this, getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a new banner with the given adaptive size and replaces any earlier view in the
     * container, so repeated calls leave a single banner.
     */
    public final void loadBannerAd(AdSize adSize) {
        bannerAdView = new AdManagerAdView(this);
        bannerAdView.setAdUnitId(getResources().getString(R.string.ads_banner));
        bannerAdView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(bannerAdView);
        bannerAdView.setAdSizes(adSize);

        // Step 4 - Create an AdRequest to load an ad.

        AdRequest.Builder builder = new AdRequest.Builder();

        builder.addTestDevice("TEST_DEVICE_ID_PLACEHOLDER");
        AdRequest adRequest = builder.build();

        // Step 5 - Start loading the ad in the background.
        bannerAdView.loadAd(adRequest);
    }
    /**
     * Plays the URL in the bottom sheet's player from the start, showing the loading overlay until
     * the player is ready. Errors such as an unparsable URL are swallowed, leaving the previous
     * playback state.
     */
    public void preparePlayer(String url) {
        Uri mp4VideoUri;
        try {
            Context applicationContext = getApplicationContext();
            DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(applicationContext, Util.getUserAgent(applicationContext, "option"));
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(mediaDataSourceFactory, extractorsFactory);

            mp4VideoUri = Uri.parse(url);

            this.exoPlayer.prepare(mediaSourceFactory.createMediaSource(mp4VideoUri));
            exoPlayer.setPlayWhenReady(true);

            // Removing before adding keeps the activity registered once, however often a template
            // is previewed.
            exoPlayer.removeListener(this);

            exoPlayer.addListener(SecondScreen.this);
            // The loading overlay stays visible until the player reports it is ready.
            replayContainer.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.VISIBLE);

        } catch (Exception e) {
        }
    }

    /**
     * Buffering shows the loading overlay, ready hides both overlays, and ended shows only the
     * replay overlay; the idle state changes nothing.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        try {
            if (state == Player.STATE_BUFFERING) {
                loadingContainer.setVisibility(View.VISIBLE);
            } else if (state == Player.STATE_READY) {
                replayContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
            } else if (state == Player.STATE_ENDED) {
                replayContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View clickingView) {

        switch (clickingView.getId()) {
            case R.id.ceation:
                try {
                    boolean isPurchase = LoadingEffects.isPurchased;

                } catch (Exception e) {
                }
                break;
            // Seeking to 0 restarts playback because playWhenReady is still true from
            // preparePlayer.
            case R.id.bs_template_replay_btn:
                replayContainer.setVisibility(View.GONE);
                exoPlayer.seekTo(0L);
                break;
            // Needs internet; when the flag is set the chosen template goes back to the caller as
            // the result, otherwise the photo picker starts the segmentation flow.
            case R.id.bs_template_use_btn:

                if (LoadingEffects.hasInternetCapability(getApplicationContext())) {

                    try {
                        if (LoadingEffects.debugEnabled) {
                            Intent data = new Intent();
                            data.putExtra("Selected_Path", this.selectedPath);
                            data.putExtra("video_medium", this.selectedTemplate.videoMedium);
                            data.putExtra("video_height_medium", this.selectedTemplate.videoHeightMedium);
                            data.putExtra("video_width_medium", this.selectedTemplate.videoWidthMedium);
                            data.putExtra("video_size_medium", this.selectedTemplate.videoSizeMedium);
                            data.putExtra("File_Name", selectedTemplate.category + "_" + this.selectedTemplate.id + ".mp4");
                            setResult( android.app.Activity.RESULT_OK , data);
                            finish();
                        } else {
                            pickPhoto();
                        }
                    } catch (Exception e) {
                    }

                }
                else {
                    Toast.makeText(this, getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * With internet, back leaves for Slash1 and finishes this activity; without it, a dialog asks
     * first and only "Yes" finishes.
     */
    public final void showExitConfirm() {
        try {

            if (LoadingEffects.hasInternetCapability(getApplicationContext())) {
                Intent intent = new Intent(this, Slash1.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            else {
                exitDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogDanger);
                exitDialogBuilder.setMessage("Are you sure want to exit this application?");
                exitDialogBuilder.setCancelable(true);

                exitDialogBuilder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            @SuppressLint("InlinedApi")
                            public void onClick(DialogInterface dialog, int id) {

                               finish();
                            }
                        });

                exitDialogBuilder.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

                AlertDialog alert11 = exitDialogBuilder.create();
                alert11.show();


            }



        } catch (Exception e) {
        }
    }


    /**
     * The banner is destroyed before the activity tears down and the player is released afterward.
     */
    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
        exoPlayer.release();

    }

    /**
     * The banner is paused before the activity pauses and resumed after it resumes, mirroring each
     * other.
     */
    @Override
    public void onPause() {
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }
}
