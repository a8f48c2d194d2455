/*
 * Video lifecycle callbacks for VideoScreenShowDwn's native ad that react to no event at all.
 */
package app.ui.progress.task;

import com.google.android.gms.ads.VideoController;
import com.video.maker.activity.VideoScreenShowDwn;

public class ActivityAdListener extends VideoController.VideoLifecycleCallbacks {

    /**
     * The VideoScreenShowDwn argument is not stored, and onVideoEnd() does nothing.
     */
    public ActivityAdListener(VideoScreenShowDwn activity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
