// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package com.google.android.exoplayer2;

import java.util.concurrent.CopyOnWriteArrayList;

import e.d.b.a.n0;
import e.d.b.a.p;

/**
 * Stand-in for ExoPlayer's ExoPlayerImpl (not used from the served versions): the player's
 * listener list h, and w = removeListener.
 */
public final class ExoPlayerImpl {

    public final CopyOnWriteArrayList<p.a_2> h = new CopyOnWriteArrayList<>();

    public void w(n0.a_2 listener) {
        for (p.a_2 holder : h) {
            if (holder.a.equals(listener)) {
                holder.b = true;
                h.remove(holder);
            }
        }
    }
}
