// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.e.a;

import java.util.HashSet;

/** Stand-in for Google Mobile Ads' AdRequest.Builder internals (not served); d = test devices. */
public final class aq {

    public final HashSet<String> d = new HashSet<>();
}
