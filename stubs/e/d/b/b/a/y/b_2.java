// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a.y;

import com.google.android.gms.ads.initialization.InitializationStatus;

/** Stand-in for Google Mobile Ads' InitializationStatus under its obfuscated name (not served). */
public class b_2 implements InitializationStatus {
}
