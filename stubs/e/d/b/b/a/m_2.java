// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for Google Mobile Ads' LoadAdError under its obfuscated name (not served). */
public class m_2 extends LoadAdError {

    public m_2(int code, String message, String domain) {
        super(code, message, domain);
    }
}
