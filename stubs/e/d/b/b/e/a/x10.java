// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.e.a;

/** Stand-in for Google Mobile Ads' mediation adapter creator (not served); no adapters exist here. */
public final class x10 {
}
