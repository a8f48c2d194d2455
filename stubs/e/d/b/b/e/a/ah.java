// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.e.a;

import e.d.b.b.a.u.a_2;

/** Stand-in for Google Mobile Ads' app-open load callback wrapper (not served). */
public final class ah {

    public final a_2.a_3 callback;
    public final String adUnitId;

    public ah(a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
