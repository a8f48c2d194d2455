// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.e.a;

/** Stand-in for Google Mobile Ads' client singletons (not served); f.b is the client API. */
public final class qn {

    public static final qn f = new qn();

    public final on b = new on();
}
