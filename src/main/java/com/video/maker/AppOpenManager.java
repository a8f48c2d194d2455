package com.video.maker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.video.maker.AppOpenAdCallback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import e.d.b.b.a.m_2;
import e.d.b.b.a.u.a_2;
import e.d.b.b.e.a.ah;
import e.d.b.b.e.a.an;
import e.d.b.b.e.a.aq;
import e.d.b.b.e.a.bq;
import e.d.b.b.e.a.in;
import e.d.b.b.e.a.lo;
import e.d.b.b.e.a.on;
import e.d.b.b.e.a.qn;
import e.d.b.b.e.a.rm;
import e.d.b.b.e.a.sm;
import e.d.b.b.e.a.x10;

import java.util.Date;
import java.util.Objects;

/**
 * Tracks the foreground activity through lifecycle callbacks so an app open ad can be shown on it,
 * and holds at most one loaded ad at a time.
 */
public class AppOpenManager
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public static String adUnitId;

    public final LoadingEffects application;
    public Activity currentActivity;
    /**
     * Static, so it is shared by every instance; onStart never shows an ad while it is true.
     */
    public static boolean isShowingAd;
    public long loadTime = 0L;
    public a_2.a_3 loadCallback;
    public a_2 appOpenAd = null;

    public AppOpenManager(LoadingEffects application) {
        this.application = application;
        // Registered in the constructor, so currentActivity follows started and resumed activities
        // from the moment the manager exists.
        this.application.registerActivityLifecycleCallbacks(this);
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
        // Any destroyed activity clears the reference, even when another one is still started; the
        // next start or resume sets it again.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!LoadingEffects.adsDisabled) {
            // With no fresh ad, a load is started instead, so a later start event has one to show.
            if (!isShowingAd && isAdAvailable()) {
                Log.d("AppOpenManager", "Will show ad.");
                AppOpenAdCallback fullScreenContentCallback =
                        new AppOpenAdCallback(AppOpenManager.this);
                appOpenAd.a(fullScreenContentCallback);
                appOpenAd.b(currentActivity);

            } else {
                Log.d("AppOpenManager", "Can not show ad.");
                loadAd();
            }
        }
    }


    /**
     * Requests a new ad unless a fresh one is held. Load failures are ignored, so appOpenAd keeps
     * any expired ad until the next successful load.
     */
    public void loadAd() {
        // Only load an ad if one isn't already loaded.
        if (isAdAvailable()) {
            return;
        }

        // Create a new callback to handle when the ad loads.
        loadCallback =
                new a_2.a_3() {
                    @Override
                    public void b(Object ad) {
                        // Called when an app open ad has loaded.

                        appOpenAd = (a_2) ad;
                        // The load time is the basis of the age check in isAdAvailable.
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void a(m_2 loadAdError) {
                        // Called when an app open ad has failed to load.

                    }
                };
        aq requestBuilder = new aq();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        bq request = new bq(requestBuilder);
        LoadingEffects context = this.application;
        String unitId = AppOpenManager.adUnitId;
        a_2.a_3 callback = this.loadCallback;
        e.d.b.b.a.x.a_2.e(context, "Context cannot be null.");
        e.d.b.b.a.x.a_2.e(unitId, "adUnitId cannot be null.");
        x10 adapterCreator = new x10();
        rm requestFactory = rm.a;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            sm adSize = sm.b();
            on clientApi = qn.f.b;
            Objects.requireNonNull(clientApi);
            lo adManager = (lo) new in(clientApi, context, adSize, unitId, adapterCreator).d(context, false);
            // Orientation 1: portrait.
            an orientation = new an(1);
            // If no manager is created, nothing is requested and the callback is never called.
            if (adManager != null) {
                adManager.c2(orientation);
                adManager.u0(new ah(callback, unitId));
                adManager.S(requestFactory.a(context, request));
            }
        } catch (RemoteException ex) {
            e.d.b.b.a.x.a_2.L3("#007 Could not call remote method.", ex);
        }
    }

    /**
     * An ad loaded 14,400,000 ms ago (4 × 3,600,000) already counts as unavailable, because the
     * comparison is strict.
     */
    public boolean isAdAvailable() {
        // A loaded ad is only used within four hours of loading.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }
}
