/*
 * Video lifecycle callback for Preview that takes no action, even when the video ends.
 */
package app.ui.handlers;

import com.google.android.gms.ads.VideoController;
import com.obrelor.video.activity.Preview;

public class PreviewAdCallback extends VideoController.VideoLifecycleCallbacks {

    public PreviewAdCallback(Preview preview) {
    }

    @Override
    public void onVideoEnd() {
    }
}
