// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a.a0;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Stand-in for Google Mobile Ads' InterstitialAd under its obfuscated name; c = show. */
public abstract class a_2 extends InterstitialAd {

    public void c(Activity activity) {
        show(activity);
    }
}
