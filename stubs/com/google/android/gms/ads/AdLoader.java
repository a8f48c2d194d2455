// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

import e.d.b.b.a.m_2;
import e.d.b.b.e.a.AdLoaderBuilderCore;
import e.d.b.b.e.a.bq;

/**
 * Stand-in for Google Mobile Ads' native AdLoader (not served). There is no ad network here, so a
 * load never fills: the builder's AdListener gets onAdFailedToLoad on the main looper.
 */
public class AdLoader {

    private final AdListener listener;

    protected AdLoader(Builder builder) {
        this.listener = builder.listener;
    }

    /** loadAd(AdRequest), as the callers reach it. */
    public void a(bq request) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(m_2.noFill()));
        }
    }

    public static class Builder {
        /** The internal builder that takes the native ad options. */
        public final AdLoaderBuilderCore b = new AdLoaderBuilderCore();
        public final String adUnitId;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.listener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
