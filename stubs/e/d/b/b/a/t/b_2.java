// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a.t;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdSize;

import java.util.Arrays;
import java.util.List;

import e.d.b.b.a.k_2;

/** Stand-in for Google Mobile Ads' AdManagerAdView (not served): an empty banner view. */
public class b_2 extends k_2 {

    private List<AdSize> adSizes;

    public b_2(Context context) {
        super(context);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSizes(AdSize... sizes) {
        adSizes = Arrays.asList(sizes);
    }
}
