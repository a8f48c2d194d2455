/*
 * A category screen opened from Theme1 that shows the chosen category's previews in a grid. It
 * titles itself with Theme1.categoryName and fetches Theme1.jsonUrl in CategoryLoadTask. That task
 * shuffles the "Applications" entries and writes them into the same shared PreviewData lists
 * Theme1 fills, which replaces the home list, and then binds the images to the grid. With a
 * connection it shows an adaptive banner the same way Theme1 does, and otherwise it collapses the
 * banner container. Both the back key and the back image return to Theme1 through a clear-top
 * intent and finish this screen.
 */
package com.obrelor.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;

import app.AppSettings;
import com.video.maker.LoadingEffects;
import app.sticker.JsonFetcher;
import app.data.PreviewData;
import app.ui.handlers.ThemeTwoImageAdapter;

import app.model.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Theme2 extends Activity {
    /**
     * This class's own copy of the storage path, separate from Theme1.storageDir, and set in every
     * onCreate.
     */
    public static String storageDir;
    public GridView gridView;
    public TextView categoryText;
    /**
     * Static fields, released in onDestroy only when they still point at the destroyed activity's
     * views.
     */
    public static ImageView gifView, backImage;

    public FrameLayout adContainer;
    public AdManagerAdView adView;

    /**
     * Works like Theme1's method of the same name: it replaces the container's content with a new
     * banner, so adContainer must be assigned first.
     */
    public final void loadBannerAd(AdSize adSize) {
        adView = new AdManagerAdView(this);
        adView.setAdUnitId(getResources().getString(R.string.ads_banner));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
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
        setContentView(R.layout.lyrics_menu1);

        backImage = findViewById(R.id.imgBack123);
        gifView = findViewById(R.id.gifViews);
        categoryText = (TextView) findViewById(R.id.txtCatName);
        // StringBuilder.append turns a null String into "null", so if Theme2 is started before any
        // Theme1 click sets categoryName, the title reads "null".
        categoryText.setText(new StringBuilder().append(Theme1.categoryName).toString());

        com.bumptech.glide.Glide.with(getApplicationContext()).load(R.drawable.loaders).into(gifView);

        File mySongDir = new File(FileUtils.getAppDir(this).getAbsolutePath().toString());
        if (!mySongDir.exists()) {
            mySongDir.mkdirs();
        }
        storageDir = FileUtils.getStorageDir(this).getAbsolutePath();
        File saveDirectory = new File(storageDir);
        if (!saveDirectory.exists()) {
            saveDirectory.mkdirs();
        }
        // Taken from the static field set by the Theme1 click that opened this screen.
        String url = Theme1.jsonUrl;
        try {
            String str = url;
            if (LoadingEffects.hasInternetCapability(getApplicationContext())) {
                // Turns off StrictMode checks on this thread before the task starts.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                new CategoryLoadTask(str).execute(new String[0]);
            } else {
                Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", 0).show();
            }
        } catch (Exception unused) {
        }
        try {
            if (LoadingEffects.hasInternetCapability(getApplicationContext())) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });
                List<String> testDeviceIds = new ArrayList<>();
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                // Determine the screen width to use for the ad width.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // getWidth() is usually 0 before layout, so the screen width in pixels is used
                // instead and then divided by density to get dp.
                float adWidthPixels = adContainer.getWidth();
                if(adWidthPixels == 0){
                    adWidthPixels = (float) outMetrics.widthPixels;
                }
                int adWidth = (int) (adWidthPixels / density);
                // Get adaptive ad size for setting on the ad view.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                loadBannerAd(adSize);
            }else {
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                // Offline, the container collapses to zero height, and adView stays null.
                adContainer.getLayoutParams().height = 0;
            }

            // This is registered inside the same try as the ad setup, so an exception earlier in
            // that block leaves the back image without a listener.
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }catch (Exception e){}
    }
    @Override
    public void onBackPressed() {
        // CLEAR_TOP finishes the activities above an existing Theme1 in the task. Because the
        // flags do not include SINGLE_TOP, that Theme1 is also recreated, so its onCreate runs
        // again and refetches the home list into PreviewData.
        Intent catIntent = new Intent(this, Theme1.class);
        catIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
        );
        startActivity(catIntent);
        // Finishing makes sure this screen does not stay behind even if no Theme1 was in the task.
        finish();
    }

    /**
     * Follows the same fetch, shuffle and fill steps as Theme1.HomeLoadTask, but uses the category
     * URL it was given and this screen's grid.
     */
    public class CategoryLoadTask extends AsyncTask {
        public String url;
        public JSONArray applications = null;

        public CategoryLoadTask(String mainUrl) {
            url = mainUrl;
        }

        public void onPreExecute() {
        }

        public Object doInBackground(Object... arg0) {
            try {
                JSONObject json = new JsonFetcher().getJsonFromUrl(url);
                // These are the same static lists Theme1 filled, so this replaces the home
                // entries, and later screens that read PreviewData see the category entries.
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
                    String storageDir = Theme2.storageDir;
                    // Shuffle the entries in place
                    Random random = new Random();
                    // A Fisher–Yates shuffle in place. For n entries it makes n swaps, each with a
                    // random index from 0 to the current position.
                    int length = applications.length();
                    while (--length >= 0) {
                        int index = random.nextInt(length + 1);
                        Object entry = applications.get(index);
                        applications.put(index, applications.get(length));
                        applications.put(length, entry);
                    }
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
         * Runs on the UI thread after doInBackground. If the fetch failed it binds the empty
         * lists, and any exception is swallowed.
         */
        public void onPostExecute(Object result) {
            try {
                gridView = (GridView) findViewById(R.id.gvViewCat);
                gridView.setAdapter(new ThemeTwoImageAdapter(Theme2.this, R.layout.i_ly_txtview, PreviewData.images));
            } catch (Exception ex) {
            }
        }
    }
    @Override
    public void onDestroy() {
        try {
            // Destroying the banner before the activity ends releases its resources.
            if (adView != null)
                adView.destroy();
        }catch (Exception e){}
        // The static views are let go unless a newer Theme2 has already taken their place.
        if (gifView == findViewById(R.id.gifViews))
            gifView = backImage = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call, and on resume it is resumed after the
        // superclass call.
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
