// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Stand-in for Google Mobile Ads' AdListener under its obfuscated name; c = onAdFailedToLoad. */
public abstract class c_2 extends AdListener {

    public void c(m_2 error) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        c(new m_2(loadAdError.getCode(), loadAdError.getMessage(), loadAdError.getDomain()));
    }
}
