package app.ui.handlers;

import com.obrelor.video.activity.Preview;

import e.d.b.b.a.y.b_2;
import e.d.b.b.a.y.c_2;

public class PreviewAdListener implements c_2 {

    /**
     * Empty listener; the preview argument is not stored.
     */
    public PreviewAdListener(Preview preview) {
    }

    @Override
    public void a(b_2 initializationStatus) {
    }
}
