// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (not served). No ad network is reachable here, so the
 * only event a listener ever receives is a failed load.
 */
public abstract class AdListener {

    /**
     * Google's AdListener also declares onAdLoaded and others.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
