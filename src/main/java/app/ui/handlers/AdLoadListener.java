/*
 * Load callback that keeps Theme1's interstitial in a field on that activity. A failed load, a
 * failed show and a dismissal all set that field to null, so the next show attempt needs a new
 * load. Only a dismissal also sets LoadingEffects.adsDisabled back to false; a failed show leaves
 * that flag as it was.
 */
package app.ui.handlers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.obrelor.video.activity.Theme1;
import com.video.maker.LoadingEffects;

/**
 * Load callback of Theme1's interstitial: a loaded ad is kept in interstitialAd for showAd, with a
 * callback that drops it again once shown.
 */
public class AdLoadListener extends AdManagerInterstitialAdLoadCallback {
    public final Theme1 activity;

    public AdLoadListener(Theme1 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(AdManagerInterstitialAd loadedAd) {
        activity.interstitialAd = loadedAd;
        // The full-screen callback is attached at load time, so it is already in place whenever
        // showAd presents the ad.
        activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                activity.interstitialAd = null;
                LoadingEffects.adsDisabled = false;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                activity.interstitialAd = null;
            }
        });
    }
}
