// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.e.a;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

/**
 * Stand-in for Google Mobile Ads' MediaContent implementation (not served); a = its video
 * controller. Loads never fill here, so no instance exists.
 */
public abstract class kq implements MediaContent {

    public abstract e.d.b.b.a.r a();

    @Override
    public VideoController getVideoController() {
        return a();
    }
}
