// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a.t;

import e.d.b.b.a.m_2;

/**
 * Stand-in for Google Mobile Ads' AdManagerInterstitialAdLoadCallback (not served):
 * a = onAdFailedToLoad, b = onAdLoaded.
 */
public abstract class d_2 {

    public void a(m_2 error) {
    }

    public void b(Object ad) {
    }
}
