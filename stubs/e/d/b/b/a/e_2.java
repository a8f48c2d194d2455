// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import e.d.b.b.e.a.AdLoaderBuilderCore;
import e.d.b.b.e.a.bq;

/** Stand-in for Google Mobile Ads' AdLoader under its obfuscated name (not served); a = loadAd. */
public class e_2 extends AdLoader {

    public e_2(a_2 builder) {
        super(builder);
    }

    public void a(bq request) {
        loadAd(new AdRequest());
    }

    /** AdLoader.Builder: b = forUnifiedNativeAd, c = withAdListener, a = build. */
    public static class a_2 extends AdLoader.Builder {
        /** The internal builder that takes the native ad options. */
        public final AdLoaderBuilderCore b = new AdLoaderBuilderCore();

        public a_2(Context context, String adUnitId) {
            super(context, adUnitId);
        }

        public a_2 b(e.d.b.b.a.c0.b_2.c_2 onLoaded) {
            return this;
        }

        public a_2 c(e.d.b.b.a.c_2 adListener) {
            withAdListener(adListener);
            return this;
        }

        public e_2 a() {
            return new e_2(this);
        }
    }
}
