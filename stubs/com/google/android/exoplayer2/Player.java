// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's Player: the repeat mode and state constants and its EventListener. */
public interface Player {

    int REPEAT_MODE_ONE = 1;
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Player.EventListener; the code overrides only onPlayerStateChanged. */
    interface EventListener {

        /**
         * The only callback; ExoPlayer's listener also has onPlayerError and others.
         */
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }
}
