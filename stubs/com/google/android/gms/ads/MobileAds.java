// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for Google Mobile Ads' MobileAds (not served). Initialisation has no adapters to start,
 * so it completes at once and calls its listener on the main looper.
 */
public class MobileAds {

    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Posts completion with an empty status, where Google's SDK first starts its adapters.
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onInitializationComplete(new InitializationStatus() { }));
        }
    }

    /**
     * Discards the configuration.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
