package app.splash.dialog;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.lormetor.heart.effect.video.maker.music.photo.animation.Splash1;

public class SplashLoadCallback extends AdManagerInterstitialAdLoadCallback {

    public final Splash1 activity;

    public SplashLoadCallback(Splash1 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.interstitialAd =null;
    }

    /**
     * The loaded ad is stored first. The callback is attached so its handlers can
     * clear this same field.
     */
    @Override
    public void onAdLoaded(AdManagerInterstitialAd loadedAd) {
        activity.interstitialAd = loadedAd;
        activity.interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
    }

}
