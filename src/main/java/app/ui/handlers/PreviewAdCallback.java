package app.ui.handlers;

import com.obrelor.video.activity.Preview;

import e.d.b.b.a.r.a_2;

public class PreviewAdCallback extends a_2 {

    /**
     * Empty callback; the argument is unused.
     */
    public PreviewAdCallback(Preview preview) {
    }

    @Override
    public void a() {
    }
}
