/*
 * Reacts to full-screen events of the interstitial stored by InterstitialLoadCallback, reaching
 * the VideoListAdapter through that callback's adapter field. Once interstitialAd is cleared,
 * ShareVideoListener sees null on its next tap and shows nothing.
 */
package app.adapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.video.maker.LoadingEffects;

/**
 * onAdDismissedFullScreenContent drops the adapter's ad and sets adsDisabled back to false;
 * onAdFailedToShowFullScreenContent only drops the ad.
 */
public class InterstitialCallback
  extends FullScreenContentCallback {
    /**
     * The owner is held only to reach owner.adapter.
     */
    public final InterstitialLoadCallback owner;

    public InterstitialCallback(InterstitialLoadCallback paramInterstitialLoadCallback) {
        this.owner = paramInterstitialLoadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.owner.adapter.interstitialAd = null;
        LoadingEffects.adsDisabled = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError paramAdError) {
        this.owner.adapter.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
