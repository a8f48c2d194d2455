// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a.x;

import android.util.Log;

/**
 * Stand-in for static helpers of Google Mobile Ads (not served) that the code calls under one
 * merged obfuscated name: E3 logs an error.
 */
public final class a_2 {

    private static final String TAG = "Ads";

    public static void E3(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
