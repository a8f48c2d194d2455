package app.video.maker;

import com.video.maker.AppOpenManager;

import e.d.b.b.a.a_2;
import e.d.b.b.a.l_2;

/**
 * Full-screen callback of the app open ad. An app open ad shows only once, so a dismissed ad is
 * dropped and the next one is requested.
 */
public class AppOpenAdCallback extends l_2 {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void b(a_2 adError) {
        AppOpenManager.isShowingAd = false;
    }

    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }
}
