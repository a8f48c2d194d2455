package app.ui.progress.task;

import com.video.maker.activity.VideoScreenShowDwn;

import e.d.b.b.a.r;

public class ActivityAdListener extends r.a_2 {

    /**
     * The VideoScreenShowDwn argument is not stored, and a() does nothing.
     */
    public ActivityAdListener(VideoScreenShowDwn activity) {
    }

    @Override
    public void a() {
    }
}
