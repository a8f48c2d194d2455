// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.e.a;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for Google Mobile Ads' native ad implementation (not served); c = its icon, whose b is
 * the icon drawable. Loads never fill here, so no instance exists.
 */
public abstract class z40 extends e.d.b.b.a.c0.b_2 {

    public Icon c;

    @Override
    public NativeAd.Image getIcon() {
        return c;
    }

    public static class Icon extends NativeAd.Image {

        public Drawable b;

        @Override
        public Drawable getDrawable() {
            return b;
        }
    }
}
