package app.ui.handlers;

import com.obrelor.video.activity.Album;

import e.d.b.b.a.r.a_2;

/**
 * Empty callback; the activity argument is not stored.
 */
public class AlbumAdCallback extends a_2 {

    public AlbumAdCallback(Album activity) {
    }

    @Override
    public void a() {
    }
}
