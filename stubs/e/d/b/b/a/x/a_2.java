// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a.x;

import android.util.Log;

/**
 * Stand-in for static helpers of Google Mobile Ads (not served) that the code calls under one
 * merged obfuscated name: E3 and L3 log an error, e is a null check.
 */
public final class a_2 {

    private static final String TAG = "Ads";

    public static void E3(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void L3(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static <T> T e(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
