/*
 * Tracks the app open ad on screen through the static AppOpenManager.isShowingAd and refills the
 * manager after a dismissal. A failed show only clears the flag. The ad stays in manager.appOpenAd
 * and no new load starts.
 */
package app.video.maker;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.video.maker.AppOpenManager;

/**
 * Full-screen callback of the app open ad. An app open ad shows only once, so a dismissed ad is
 * dropped and the next one is requested.
 */
public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        // The flag is cleared before loadAd so the ad being requested is not treated as still on
        // screen.
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenManager.isShowingAd = false;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
