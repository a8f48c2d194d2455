/*
 * Video lifecycle callback for Maker1 that takes no action, even when the video ends.
 */
package app.ui.handlers;

import com.google.android.gms.ads.VideoController;
import com.obrelor.video.activity.Maker1;

public class MakerAdCallback extends VideoController.VideoLifecycleCallbacks {

    public MakerAdCallback(Maker1 maker) {
    }

    @Override
    public void onVideoEnd() {
    }
}
