package app.ui.handlers;

import com.obrelor.video.activity.Maker1;

import e.d.b.b.a.r.a_2;

/**
 * Empty callback; the constructor argument is discarded.
 */
public class MakerAdCallback extends a_2 {

    public MakerAdCallback(Maker1 maker) {
    }

    @Override
    public void a() {
    }
}
