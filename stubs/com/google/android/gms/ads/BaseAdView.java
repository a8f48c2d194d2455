// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' BaseAdView (not served): a plain, empty FrameLayout. There is no
 * ad network here, so a banner never fills and stays empty.
 */
public abstract class BaseAdView extends FrameLayout {

    private String adUnitId;
    private boolean destroyed;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Only logs, and not after destroy; Google's view requests a banner and displays it.
     */
    public void loadAd(AdRequest adRequest) {
        if (!destroyed) {
            Log.i("Ads", "Banner " + adUnitId + " not filled: no ad network");
        }
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public void pause() {
    }

    public void resume() {
    }
}
