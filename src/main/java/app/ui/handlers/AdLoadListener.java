package app.ui.handlers;

import com.obrelor.video.activity.Theme1;
import com.video.maker.LoadingEffects;

import e.d.b.b.a.l_2;
import e.d.b.b.a.m_2;

/**
 * Load callback of Theme1's interstitial: a loaded ad is kept in adLoader for showAd, with a
 * callback that drops it again once shown.
 */
public class AdLoadListener extends e.d.b.b.a.t.d_2 {
    public final Theme1 activity;

    public AdLoadListener(Theme1 activity) {
        this.activity = activity;
    }

    @Override
    public void a(m_2 adError) {
        activity.adLoader = null;
    }

    @Override
    public void b(Object loadedAd) {
        activity.adLoader = (e.d.b.b.a.t.c_2) loadedAd;
        activity.adLoader.a(new l_2() {
            @Override
            public void a() {
                activity.adLoader = null;
                LoadingEffects.adsDisabled = false;
            }

            @Override
            public void b(e.d.b.b.a.a_2 adError) {
                activity.adLoader = null;
            }
        });
    }
}
