package app.splash.dialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.video.maker.LoadingEffects;

public class InterstitialCallback extends FullScreenContentCallback {

    public final SplashLoadCallback owner;

    public InterstitialCallback(SplashLoadCallback owner) {
        super();
        this.owner = owner;
    }

    /**
     * Both callbacks clear the activity's ad so no later code finds it held; only dismissal resets
     * adsDisabled.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        owner.activity.interstitialAd = null;
        LoadingEffects.adsDisabled = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) { owner.activity.interstitialAd = null; }

    @Override
    public void onAdShowedFullScreenContent() { }
}
