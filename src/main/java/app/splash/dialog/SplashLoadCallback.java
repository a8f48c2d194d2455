package app.splash.dialog;

import com.lormetor.heart.effect.video.maker.music.photo.animation.Splash1;

import e.d.b.b.a.m_2;

public class SplashLoadCallback extends e.d.b.b.a.t.d_2 {

    public final Splash1 activity;

    public SplashLoadCallback(Splash1 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(m_2 adError) {
        activity.interstitialAd =null;
    }

    /**
     * loadedAd must be a c_2 or the cast throws. The callback is attached so its handlers can
     * clear this same field.
     */
    @Override
    public void b(Object loadedAd) {
        activity.interstitialAd = (e.d.b.b.a.t.c_2) loadedAd;
        activity.interstitialAd.a(new InterstitialCallback(this));
    }

}
