/*
 * Shows an app-open ad each time the app as a whole comes to the foreground, and keeps one ad
 * loaded for the next time. The constructor registers the object for two kinds of callback:
 * per-activity callbacks, which track the activity an ad is shown on, and the process lifecycle,
 * whose ON_START runs onStart. onStart either shows the cached ad or asks loadAd for a new one. A
 * successful load stores the ad and its load time, and isAdAvailable uses that time to judge
 * whether the ad is still fresh. Requests use the static adUnitId, so it must be set before the
 * first load.
 */
package com.video.maker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.video.maker.AppOpenAdCallback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Set by LoadingEffects.onCreate before the manager is built; loadAd passes it to every
     * request.
     */
    public static String adUnitId;

    public final LoadingEffects application;
    /**
     * The activity a shown ad is attached to; set on start and resume, and set to null when any
     * activity is destroyed.
     */
    public Activity currentActivity;
    /**
     * Static flag that makes onStart skip showing; this class only reads it.
     */
    public static boolean isShowingAd;
    /**
     * Wall-clock milliseconds of the last successful load; it stays 0 until then, and appOpenAd
     * stays null until then as well.
     */
    public long loadTime = 0L;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public AppOpenAd appOpenAd = null;

    public AppOpenManager(LoadingEffects application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // ON_START here fires when the first activity starts after all were stopped, not on every
        // switch between the app's own activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // With ads disabled, no ad is shown and no load is started.
        if (!LoadingEffects.adsDisabled) {
            if (!isShowingAd && isAdAvailable()) {
                Log.d("AppOpenManager", "Will show ad.");
                // A new callback, given this manager, is attached before each show.
                AppOpenAdCallback fullScreenContentCallback =
                        new AppOpenAdCallback(AppOpenManager.this);
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);

            } else {
                Log.d("AppOpenManager", "Can not show ad.");
                // A missing or stale ad only starts a load; nothing is shown on this return to the
                // foreground, even if the load finishes quickly. If an ad is already showing,
                // loadAd returns at once because a fresh ad is still cached.
                loadAd();
            }
        }
    }


    public void loadAd() {
        // Only load an ad if one isn't already loaded.
        if (isAdAvailable()) {
            return;
        }

        // Create a new callback to handle when the ad loads.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.

                        appOpenAd = ad;
                        // This stamp is what isAdAvailable measures age from.
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.

                    }
                };
        AdRequest request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // The result arrives later through loadCallback, so isAdAvailable stays false until
        // onAdLoaded has run.
        AppOpenAd.load(this.application, AppOpenManager.adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
    }

    /**
     * Example: an ad loaded at t is usable at t plus 3 hours, because 10,800,000 is less than
     * 14,400,000. At exactly t plus 4 hours it is no longer usable.
     */
    public boolean isAdAvailable() {
        // A loaded ad is only used within four hours of loading.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }
}
