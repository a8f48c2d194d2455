// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.a.g1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for Google Mobile Ads' MobileAds statics (not served), which R8 merged into this
 * obfuscated class: m = initialize, t = setRequestConfiguration. Initialisation has no adapters to
 * start, so it completes at once and calls its listener on the main looper.
 */
public final class g_2 {

    public static void m(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onInitializationComplete(new e.d.b.b.a.y.b_2()));
        }
    }

    public static void t(RequestConfiguration configuration) {
    }
}
