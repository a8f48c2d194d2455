// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a.u;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

import e.d.b.b.a.m_2;

/**
 * Stand-in for Google Mobile Ads' AppOpenAd (not served): a = setFullScreenContentCallback,
 * b = show. Loads never fill here, so no instance exists. a_3 is AppOpenAdLoadCallback:
 * b = onAdLoaded, a = onAdFailedToLoad.
 */
public abstract class a_2 {

    public abstract void a(FullScreenContentCallback callback);

    public abstract void b(Activity activity);

    public abstract static class a_3 {

        public void b(Object ad) {
        }

        public void a(m_2 error) {
        }
    }
}
