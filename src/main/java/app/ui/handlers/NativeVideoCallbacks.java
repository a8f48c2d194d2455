/*
 * Native ad video callbacks for Slash1 that override nothing, so every video event gets the
 * library's default handling.
 */
package app.ui.handlers;

import com.google.android.gms.ads.VideoController;
import com.obrelor.video.activity.Slash1;

public class NativeVideoCallbacks extends VideoController.VideoLifecycleCallbacks {

    /**
     * Like the other native ad video callbacks, it keeps nothing and changes nothing when the ad's
     * video ends.
     */
    public NativeVideoCallbacks(Slash1 activity) {
    }
}
