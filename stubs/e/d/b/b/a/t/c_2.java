// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a.t;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.d.b.b.a.l_2;
import e.d.b.b.a.m_2;

/**
 * Stand-in for Google Mobile Ads' AdManagerInterstitialAd (not served): d = load,
 * a = setFullScreenContentCallback, c = show. There is no ad network here, so a load never fills:
 * the callback's failure method a runs on the main looper, and no instance is ever created.
 */
public abstract class c_2 extends e.d.b.b.a.a0.a_2 {

    public static void d(Context context, String adUnitId, a_2 request, d_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(m_2.noFill()));
    }

    public abstract void a(l_2 callback);
}
