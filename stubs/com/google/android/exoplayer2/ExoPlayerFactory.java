// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/** Stand-in for ExoPlayer's ExoPlayerFactory: newSimpleInstance builds the plain stand-in player. */
public final class ExoPlayerFactory {

    /**
     * Both overloads ignore their arguments; ExoPlayer builds its player from them.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory,
                                                    TrackSelector trackSelector, LoadControl loadControl) {
        return new SimpleExoPlayer();
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector,
                                                    LoadControl loadControl) {
        return new SimpleExoPlayer();
    }
}
