// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.e.a;

import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' internal banner delegate (not served; the code never names its
 * type): d = loadAd. There is no ad network here, so a banner never fills and stays empty.
 */
public final class AdViewCore {

    public String adUnitId;
    public boolean destroyed;

    public void d(bq request) {
        if (!destroyed) {
            Log.i("Ads", "Banner " + adUnitId + " not filled: no ad network");
        }
    }
}
