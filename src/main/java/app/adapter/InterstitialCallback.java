package app.adapter;

import com.video.maker.LoadingEffects;

/**
 * a drops the adapter's ad and sets adsDisabled back to false; b only drops the ad.
 */
public class InterstitialCallback
  extends e.d.b.b.a.l_2 {
    public final InterstitialLoadCallback owner;

    public InterstitialCallback(InterstitialLoadCallback paramInterstitialLoadCallback) {
        this.owner = paramInterstitialLoadCallback;
    }

    @Override
    public void a() {
        this.owner.adapter.interstitialAd = null;
        LoadingEffects.adsDisabled = false;
    }

    @Override
    public void b(e.d.b.b.a.a_2 paramAdError) {
        this.owner.adapter.interstitialAd = null;
    }

    @Override
    public void c() {
    }
}
