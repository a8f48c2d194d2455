// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a;

/** Stand-in for Google Mobile Ads' AdError (not served): a = code, b = message, c = domain. */
public class a_2 {

    public final int a;
    public final String b;
    public final String c;

    public a_2(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c = domain;
    }
}
