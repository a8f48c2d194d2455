// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.e.a;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Google Mobile Ads' built AdRequest internals (not served). */
public final class bq {

    public final Set<String> testDevices;

    public bq(aq builder) {
        this.testDevices = new HashSet<>(builder.d);
    }
}
