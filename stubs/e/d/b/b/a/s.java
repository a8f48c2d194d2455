// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a;

import com.google.android.gms.ads.VideoOptions;

/** Stand-in for Google Mobile Ads' VideoOptions under its obfuscated name (not served). */
public class s extends VideoOptions {

    public s(a_2 builder) {
        super(builder);
    }

    public static class a_2 extends VideoOptions.Builder {
    }
}
