// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

/** Stand-in for Google Mobile Ads' AdSize under its obfuscated name (not served). */
public class g_2 extends AdSize {

    public g_2(int width) {
        super(width);
    }

    /** getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width). */
    public static g_2 a(Context context, int width) {
        return new g_2(width);
    }
}
