package app.adapter;

/**
 * On failure, a leaves the adapter with no ad; on success, b stores the ad and attaches an
 * InterstitialCallback.
 */
public class InterstitialLoadCallback
  extends e.d.b.b.a.t.d_2 {
    public final VideoListAdapter adapter;

    public InterstitialLoadCallback(VideoListAdapter paramVideoListAdapter) {
        this.adapter = paramVideoListAdapter;
    }

    @Override
    public void a(e.d.b.b.a.m_2 paramLoadAdError) {
        this.adapter.interstitialAd = null;
    }

    @Override
    public void b(Object paramInterstitialAd) {
        e.d.b.b.a.t.c_2 loadedAd = (e.d.b.b.a.t.c_2) paramInterstitialAd;
        this.adapter.interstitialAd = loadedAd;
        loadedAd.a(new InterstitialCallback(this));
    }
}
