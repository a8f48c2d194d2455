/*
 * Video lifecycle callback for Album that takes no action, even when the video ends.
 */
package app.ui.handlers;

import com.google.android.gms.ads.VideoController;
import com.obrelor.video.activity.Album;

public class AlbumAdCallback extends VideoController.VideoLifecycleCallbacks {

    public AlbumAdCallback(Album activity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
