// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer's DefaultTrackSelector. */
public class DefaultTrackSelector extends TrackSelector {

    public final TrackSelection.Factory trackSelectionFactory;

    public DefaultTrackSelector() {
        this(null);
    }

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
        // Only stored; ExoPlayer's selector builds track selections with it.
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
