// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a;

import com.google.android.gms.ads.VideoController;

/**
 * Stand-in for Google Mobile Ads' VideoController under its obfuscated name (not served):
 * a = hasVideoContent, b = setVideoLifecycleCallbacks.
 */
public abstract class r extends VideoController {

    public boolean a() {
        return hasVideoContent();
    }

    public void b(VideoController.VideoLifecycleCallbacks callbacks) {
        setVideoLifecycleCallbacks(callbacks);
    }
}
