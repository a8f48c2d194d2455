package app.ui.handlers;

import com.obrelor.video.activity.Maker1;

import e.d.b.b.a.y.b_2;
import e.d.b.b.a.y.c_2;

/**
 * Empty initialization listener; the argument is not kept.
 */
public class MakerAdListener implements c_2 {

    public MakerAdListener(Maker1 maker1) {
    }

    @Override
    public void a(b_2 initializationStatus) {
    }
}
