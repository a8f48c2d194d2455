// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a.c0;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for Google Mobile Ads' UnifiedNativeAd under its obfuscated name (not served):
 * a = destroy, b = getAdvertiser, c = getBody, d = getCallToAction, e = getHeadline,
 * f = getMediaContent, g = getPrice, h = getStarRating, i = getStore. Loads never fill here, so
 * no instance exists.
 */
public abstract class b_2 extends NativeAd {

    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract MediaContent f();

    public abstract String g();

    public abstract Double h();

    public abstract String i();

    @Override
    public void destroy() {
        a();
    }

    @Override
    public String getAdvertiser() {
        return b();
    }

    @Override
    public String getBody() {
        return c();
    }

    @Override
    public String getCallToAction() {
        return d();
    }

    @Override
    public String getHeadline() {
        return e();
    }

    @Override
    public MediaContent getMediaContent() {
        return f();
    }

    @Override
    public String getPrice() {
        return g();
    }

    @Override
    public Double getStarRating() {
        return h();
    }

    @Override
    public String getStore() {
        return i();
    }

    /** OnUnifiedNativeAdLoadedListener; a = onUnifiedNativeAdLoaded. */
    public interface c_2 {

        void a(b_2 ad);
    }
}
