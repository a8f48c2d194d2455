package app.splash.dialog;

import com.lormetor.heart.effect.video.maker.music.photo.animation.Editor_Exit;

import e.d.b.b.a.r;

public class EditorExitCallback extends r.a_2 {

    /**
     * The Editor_Exit argument is not stored, and a() does nothing.
     */
    public EditorExitCallback(Editor_Exit exit) {
    }
    @Override
    public void a() { }

}
