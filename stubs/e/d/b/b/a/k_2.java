// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import e.d.b.b.e.a.AdViewCore;

/**
 * Stand-in for Google Mobile Ads' BaseAdView (not served): a plain, empty FrameLayout, since no
 * banner ever fills. a = destroy, b = pause, c = resume; field a is the loading delegate.
 */
public abstract class k_2 extends FrameLayout {

    public final AdViewCore a = new AdViewCore();

    public k_2(Context context) {
        super(context);
    }

    public k_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        a.adUnitId = adUnitId;
    }

    public void a() {
        a.destroyed = true;
        removeAllViews();
    }

    public void b() {
    }

    public void c() {
    }
}
