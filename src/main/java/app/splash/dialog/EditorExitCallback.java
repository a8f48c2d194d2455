package app.splash.dialog;

import com.google.android.gms.ads.VideoController;
import com.lormetor.heart.effect.video.maker.music.photo.animation.Editor_Exit;

public class EditorExitCallback extends VideoController.VideoLifecycleCallbacks {

    /**
     * The Editor_Exit argument is not stored, and onVideoEnd() does nothing.
     */
    public EditorExitCallback(Editor_Exit exit) {
    }
    @Override
    public void onVideoEnd() { }

}
