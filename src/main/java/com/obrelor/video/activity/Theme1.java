/*
 * A home screen that lists three theme categories and fills a grid with shuffled preview entries.
 * onCreate makes the app and storage folders and selects the love folder by default. When a
 * connection is available, it starts HomeLoadTask, which fetches the JSON at loveTestUrl off the
 * main thread, shuffles its "Applications" array and writes each entry's fields into the shared
 * parallel lists in PreviewData, then binds PreviewData.images to the grid on the UI thread. Each
 * category click stores the chosen folder, category name and JSON URL in static fields and then
 * starts Theme2, which reads them. The same onCreate also loads an interstitial and an adaptive
 * banner, and the banner is paused, resumed and destroyed with the activity.
 */
package com.obrelor.video.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;
import com.video.maker.activity.ScrollableGridView;

import app.AppSettings;
import app.sticker.JsonFetcher;
import app.data.PreviewData;
import app.ui.handlers.AdLoadListener;
import app.ui.handlers.ThemeOneImageAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.model.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Theme1 extends AppCompatActivity {
    public Toolbar toolbar;
    /**
     * Absolute path of the storage folder, set again by every onCreate before the home task
     * starts.
     */
    public static String storageDir;
    /**
     * Every URL here is a decoded base plus a category path. loveUrl below is built from the same
     * expression, so it equals this one.
     */
    public static String loveTestUrl = Album.decode("EaLeUk9WjpB3MXpw4dI8/JPg2/hai8xEHie8wrQtbJsyRLTSb088RQ==")+"LoveMagic/Love_1/lovetest.json";
    public static String lyricsUrl = Album.decode("EaLeUk9WjpB3MXpw4dI8/JPg2/hai8xEHie8wrQtbJsyRLTSb088RQ==")+"LoveMagic/Lyrics_1/lyrics.json";
    public static String loveUrl = Album.decode("EaLeUk9WjpB3MXpw4dI8/JPg2/hai8xEHie8wrQtbJsyRLTSb088RQ==") +"LoveMagic/Love_1/lovetest.json";
    public static String particleUrl = Album.decode("EaLeUk9WjpB3MXpw4dI8/JPg2/hai8xEHie8wrQtbJsyRLTSb088RQ==") +"LoveMagic/partically_1/partically.json";
    public RelativeLayout homeLayout1, homeLayout2, homeLayout3;
    /**
     * Written by the click handlers before Theme2 is started, because Theme2.onCreate reads
     * categoryName for its title and jsonUrl for its fetch.
     */
    public static String categoryName;
    public static String jsonUrl;
    public ScrollableGridView gridView;
    /**
     * Static so the loader view outlives a single call, and onDestroy clears it only if it still
     * belongs to the activity being destroyed.
     */
    public static ImageView gifView;
    /**
     * Static, so it stays false for the rest of the process once any category has been clicked,
     * even across new Theme1 instances.
     */
    public static boolean firstLaunch = true;
    public FrameLayout adContainer;
    public AdManagerAdView adView;
    /**
     * Only showAd reads this, and it treats null as no ad being ready.
     */
    public AdManagerInterstitialAd interstitialAd;
    /**
     * Nothing happens when no ad is stored. LoadingEffects.adsDisabled is set only after the
     * call on a non-null ad.
     */
    public static void showAd(Theme1 ma) {
        if (ma.interstitialAd != null){
            ma.interstitialAd.show(ma);
            LoadingEffects.adsDisabled = true;
        }
    }
    /**
     * Builds a fresh banner on each call and swaps it in as the only child of adContainer, so
     * adContainer must already be assigned. onCreate assigns it just before calling this.
     */
    public final void loadBannerAd(AdSize adSize) {
        adView = new AdManagerAdView(this);
        adView.setAdUnitId(getResources().getString(R.string.ads_banner));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        // Clearing first keeps repeated calls from stacking several banners in the container.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdSizes(adSize);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("TEST_DEVICE_ID_PLACEHOLDER");
        AdRequest adRequest = requestBuilder.build();
        adView.loadAd(adRequest);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyrics_menu2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        toolbar = (Toolbar) findViewById(R.id.appToolbar);
        toolbar.setTitle("Magic Theme");
        setSupportActionBar(toolbar);
        getSupportActionBar();
        gifView = findViewById(R.id.gifViews);
        // The application context is passed to Glide, so this load is not bound to this activity's
        // lifecycle.
        com.bumptech.glide.Glide.with(getApplicationContext()).load(R.drawable.loaders).into(gifView);
        homeLayout1 = (RelativeLayout) findViewById(R.id.relativeHome1);
        homeLayout2 = (RelativeLayout) findViewById(R.id.relativeHome2);
        homeLayout3 = (RelativeLayout) findViewById(R.id.relativeHome3);
        TextView homeText1 = (TextView) findViewById(R.id.txtHome1);
        TextView homeText2 = (TextView) findViewById(R.id.txtHome2);
        TextView homeText3 = (TextView) findViewById(R.id.txtHome3);

        // mkdirs runs only when the folder is missing, and its result is not checked.
        File mySongDir = new File(FileUtils.getAppDir(this).getAbsolutePath().toString());
        if (!mySongDir.exists()) {
            mySongDir.mkdirs();
        }
        storageDir = FileUtils.getStorageDir(this).getAbsolutePath().toString();
        File saveDirectory = new File(storageDir);
        if (!saveDirectory.exists()) {
            saveDirectory.mkdirs();
        }
        // The love folder is preselected because the grid built on this screen comes from the love
        // list.
        FileUtils.selectedFolderName = FileUtils.loveFolder;
        FileUtils.selectedFolder = new File(FileUtils.getStorageDir(Theme1.this), FileUtils.loveFolder);
        try {
            String str = loveTestUrl;
            if (LoadingEffects.hasInternetCapability(getApplicationContext())) {
                // Turns off StrictMode checks on this thread before the task starts.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                // The empty argument array is ignored, because the task reads the URL it was
                // constructed with.
                new HomeLoadTask(str).execute(new String[0]);
            } else {
                // Without a connection no fetch starts, so the grid stays empty.
                Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", 0).show();
            }
        } catch (Exception unused) {
        }

        // All three handlers follow the same order: select the folder, set categoryName and
        // jsonUrl, start Theme2, then try the interstitial once.
        homeLayout2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FileUtils.selectedFolderName = FileUtils.particleFolder;
                FileUtils.selectedFolder = new File(FileUtils.getStorageDir(Theme1.this), FileUtils.particleFolder);
                categoryName = "Particle";
                jsonUrl = particleUrl;
                Intent createEvent = new Intent(Theme1.this, Theme2.class);
                Theme1.this.startActivity(createEvent);
                // The flag is cleared before showAd, so the ad is tried only on the first category
                // click. Example: clicking Love shows the ad if one is loaded, and a later click
                // on Particle skips this branch even if no ad was ready the first time.
                if(firstLaunch){
                    firstLaunch = false;
                    showAd(Theme1.this);
                }
            }
        });
        homeLayout1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FileUtils.selectedFolderName = FileUtils.loveFolder;
                FileUtils.selectedFolder = new File(FileUtils.getStorageDir(Theme1.this), FileUtils.loveFolder);
                categoryName = "Love";
                jsonUrl = loveUrl;
                Intent createEvent = new Intent(Theme1.this, Theme2.class);
                Theme1.this.startActivity(createEvent);
                if(firstLaunch){
                    firstLaunch = false;
                    showAd(Theme1.this);
                }
            }
        });
        homeLayout3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FileUtils.selectedFolderName = FileUtils.lyricsFolder;
                FileUtils.selectedFolder = new File(FileUtils.getStorageDir(Theme1.this), FileUtils.lyricsFolder);
                categoryName = "Lyrical & More";
                jsonUrl = lyricsUrl;
                Intent createEvent = new Intent(Theme1.this, Theme2.class);
                Theme1.this.startActivity(createEvent);
                if(firstLaunch){
                    firstLaunch = false;
                    showAd(Theme1.this);
                }
            }
        });
        try {
            if (LoadingEffects.hasInternetCapability(getApplicationContext())) {
                // The empty completion listener means nothing waits for initialization before the
                // interstitial load below.
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                // AdLoadListener receives this activity, and interstitialAd stays null until
                // something assigns it.
                AdManagerInterstitialAd.load(Theme1.this, getResources().getString(R.string.i_theme_creation), adRequest, new AdLoadListener(Theme1.this));
            }
            // The connection check is repeated here to decide between building the banner and
            // collapsing its container.
            if (LoadingEffects.hasInternetCapability(getApplicationContext())) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                // An empty list registers no test devices in the request configuration.
                List<String> testDeviceIds = new ArrayList<>();
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                // Determine the screen width to use for the ad width.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // During onCreate the container has not been laid out yet, so getWidth() is
                // usually 0 and the full screen width is used instead.
                float adWidthPixels = adContainer.getWidth();
                if(adWidthPixels == 0){
                    adWidthPixels = (float) outMetrics.widthPixels;
                }
                // Converts pixels to density-independent units, truncating the result. Example:
                // 1080 px at density 2.75 gives 392.7, which the cast turns into 392.
                int adWidth = (int) (adWidthPixels / density);
                // Get adaptive ad size for setting on the ad view.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                loadBannerAd(adSize);
            }else {
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                // Offline, the container collapses to zero height, and adView stays null, so the
                // lifecycle methods skip it.
                adContainer.getLayoutParams().height = 0;
            }
        }catch (Exception e){}
    }
    /**
     * An inner class, so onPostExecute can set the enclosing activity's gridView and look up its
     * views.
     */
    public class HomeLoadTask extends AsyncTask {
        public String url;
        /**
         * Holds the last fetched array, and stays null when the fetch returns no JSON.
         */
        public JSONArray applications = null;

        public HomeLoadTask(String mainUrl) {
            url = mainUrl;
        }

        public void onPreExecute() {
        }

        /**
         * All twelve PreviewData lists are replaced before the JSON is checked, so a null response
         * leaves them empty. The lists are parallel: index i in each one describes the same entry.
         * A missing key throws JSONException, which stops the loop with the earlier entries kept
         * and the current entry only partly written.
         */
        public Object doInBackground(Object... arg0) {
            try {
                JSONObject json = new JsonFetcher().getJsonFromUrl(url);
                PreviewData.images = new ArrayList<String>();
                PreviewData.filterNames = new ArrayList<String>();
                PreviewData.filterZips = new ArrayList<String>();
                PreviewData.videoLinks = new ArrayList<String>();
                PreviewData.sizes = new ArrayList<String>();
                PreviewData.photoNumbers = new ArrayList<String>();
                PreviewData.songs = new ArrayList<String>();
                PreviewData.artists = new ArrayList<String>();
                PreviewData.albums = new ArrayList<String>();
                PreviewData.credits = new ArrayList<String>();
                PreviewData.uploaders = new ArrayList<String>();
                PreviewData.descriptions = new ArrayList<String>();
                PreviewData.images.clear();
                PreviewData.filterNames.clear();
                PreviewData.filterZips.clear();
                PreviewData.videoLinks.clear();
                PreviewData.sizes.clear();
                PreviewData.photoNumbers.clear();
                PreviewData.songs.clear();
                PreviewData.artists.clear();
                PreviewData.albums.clear();
                PreviewData.credits.clear();
                PreviewData.uploaders.clear();
                PreviewData.descriptions.clear();
                if (json != null) {
                    // Getting JSON array from URL
                    applications = json.getJSONArray("Applications");
                    String storageDir = Theme1.storageDir;
                    // Shuffle the entries in place
                    Random random = new Random();
                    int length = applications.length();
                    // This is a Fisher–Yates shuffle, so every order is equally likely. Example
                    // with 3 entries: length 2 swaps with a random index from 0 to 2, then length
                    // 1 swaps with 0 or 1, then length 0 swaps with itself, and the loop ends at
                    // -1.
                    while (--length >= 0) {
                        int index = random.nextInt(length + 1);
                        Object entry = applications.get(index);
                        applications.put(index, applications.get(length));
                        applications.put(length, entry);
                    }
                    // The lists are filled in the shuffled order, so the grid order changes on
                    // each load.
                    for (int i = 0; i < applications.length(); i++) {
                        JSONObject c = applications.getJSONObject(i);
                        PreviewData.images.add(c.getString("Show_Image"));
                        PreviewData.filterNames.add(c.getString("Filter_Name"));
                        PreviewData.filterZips.add(c.getString("Filter_Zip"));
                        PreviewData.videoLinks.add(c.getString("VideoLink"));
                        PreviewData.sizes.add(c.getString("Size"));
                        PreviewData.photoNumbers.add(c.getString("PhotoNumber"));
                        PreviewData.songs.add(c.getString("Song"));
                        PreviewData.artists.add(c.getString("Artist"));
                        PreviewData.albums.add(c.getString("Album"));
                        PreviewData.credits.add(c.getString("Creditby"));
                        PreviewData.uploaders.add(c.getString("Uploadby"));
                        PreviewData.descriptions.add(c.getString("Description"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground and binds whatever PreviewData.images holds
         * at that point, including an empty list. Any exception here is swallowed.
         */
        public void onPostExecute(Object result) {
            try {
                gridView = (ScrollableGridView) Theme1.this.findViewById(R.id.gvView13);
                gridView.setAdapter(new ThemeOneImageAdapter(Theme1.this, R.layout.i_ly_txtview, PreviewData.images));
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (adView != null)
                adView.destroy();
        }catch (Exception e){}
        // The static view is let go unless a newer Theme1 has already taken its place.
        if (gifView == findViewById(R.id.gifViews))
            gifView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            if (adView != null)
                adView.pause();
        }catch (Exception e){}
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (adView != null)
                adView.resume();
        }catch (Exception e){}
    }
}
