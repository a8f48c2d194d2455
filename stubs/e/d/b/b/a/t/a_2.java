// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a.t;

/** Stand-in for Google Mobile Ads' AdManagerAdRequest (not served); a_3 is its Builder. */
public class a_2 {

    public a_2(a_3 builder) {
    }

    public static class a_3 {

        public a_3() {
        }
    }
}
