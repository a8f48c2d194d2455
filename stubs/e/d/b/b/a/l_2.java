// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a;

/**
 * Stand-in for Google Mobile Ads' FullScreenContentCallback (not served): a = dismissed,
 * b = failed to show, c = shown.
 */
public abstract class l_2 {

    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
