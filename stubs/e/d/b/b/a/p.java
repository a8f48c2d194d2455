// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a;

import com.google.android.gms.ads.RequestConfiguration;

import java.util.List;

/** Stand-in for Google Mobile Ads' RequestConfiguration under its obfuscated name (not served). */
public class p extends RequestConfiguration {

    public p(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating,
             List<String> testDeviceIds) {
        super(tagForChildDirectedTreatment, tagForUnderAgeOfConsent, maxAdContentRating, testDeviceIds);
    }
}
