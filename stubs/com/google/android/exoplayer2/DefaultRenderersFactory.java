// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package com.google.android.exoplayer2;

import android.content.Context;

/** Stand-in for ExoPlayer's DefaultRenderersFactory; the stand-in player renders nothing. */
public class DefaultRenderersFactory implements RenderersFactory {

    /**
     * Context unused; ExoPlayer builds renderers with it.
     */
    public DefaultRenderersFactory(Context context) {
    }
}
