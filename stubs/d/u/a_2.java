// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package d.u;

import android.content.Context;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import e.d.b.a.t0;

/**
 * Stand-in for ExoPlayer's ExoPlayerFactory statics, which R8 merged into this obfuscated class:
 * w and x = newSimpleInstance. The player is the plain stand-in player.
 */
public final class a_2 {

    public static t0 w(Context context, e.d.b.a.w renderersFactory, TrackSelector trackSelector,
                       DefaultLoadControl loadControl) {
        return new t0();
    }

    public static t0 x(Context context, TrackSelector trackSelector, DefaultLoadControl loadControl) {
        return new t0();
    }
}
