/*
 * Receives the result of the interstitial load started in the VideoListAdapter constructor and
 * stores it in that adapter's interstitialAd field, which ShareVideoListener reads before showing.
 * The InterstitialCallback attached on load is what clears the field again once the ad is
 * dismissed or fails to show.
 */
package app.adapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

/**
 * onAdFailedToLoad leaves the adapter with no ad; onAdLoaded stores the ad and attaches an
 * InterstitialCallback.
 */
public class InterstitialLoadCallback
  extends AdManagerInterstitialAdLoadCallback {
    public final VideoListAdapter adapter;

    public InterstitialLoadCallback(VideoListAdapter paramVideoListAdapter) {
        this.adapter = paramVideoListAdapter;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError paramLoadAdError) {
        this.adapter.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(AdManagerInterstitialAd loadedAd) {
        this.adapter.interstitialAd = loadedAd;
        loadedAd.setFullScreenContentCallback(new InterstitialCallback(this));
    }
}
