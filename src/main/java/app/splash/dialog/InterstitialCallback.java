package app.splash.dialog;

import com.video.maker.LoadingEffects;

import e.d.b.b.a.l_2;

public class InterstitialCallback extends l_2 {

    public final SplashLoadCallback owner;

    public InterstitialCallback(SplashLoadCallback owner) {
        super();
        this.owner = owner;
    }

    /**
     * Both a() and b() clear the activity's ad so no later code finds it held. Only a() resets
     * adsDisabled.
     */
    @Override
    public void a() {
        owner.activity.interstitialAd = null;
        LoadingEffects.adsDisabled = false;
    }

    @Override
    public void b(e.d.b.b.a.a_2 adError) { owner.activity.interstitialAd = null; }

    @Override
    public void c() { }
}
