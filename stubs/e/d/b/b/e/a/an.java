// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.e.a;

/** Stand-in for Google Mobile Ads' app-open orientation option (not served). */
public final class an {

    public final int orientation;

    public an(int orientation) {
        this.orientation = orientation;
    }
}
