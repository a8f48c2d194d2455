// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' LoadAdError (not served); e.d.b.b.a.a_2 is AdError. */
public class LoadAdError extends e.d.b.b.a.a_2 {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
