// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.e.a;

import android.content.Context;

/** Stand-in for Google Mobile Ads' request parcel factory (not served); a(context, request) builds it. */
public final class rm {

    public static final rm a = new rm();

    public bq a(Context context, bq request) {
        return request;
    }
}
