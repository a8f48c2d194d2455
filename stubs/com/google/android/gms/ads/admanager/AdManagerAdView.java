// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

import java.util.Arrays;
import java.util.List;

/** Stand-in for Google Mobile Ads' AdManagerAdView (not served): an empty banner view. */
public class AdManagerAdView extends BaseAdView {

    private List<AdSize> adSizes;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... sizes) {
        adSizes = Arrays.asList(sizes);
    }
}
