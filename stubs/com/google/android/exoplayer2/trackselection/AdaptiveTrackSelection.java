// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

/** Stand-in for ExoPlayer's AdaptiveTrackSelection (its Factory only). */
public class AdaptiveTrackSelection {

    public static class Factory implements TrackSelection.Factory {

        public final BandwidthMeter bandwidthMeter;

        public Factory(BandwidthMeter bandwidthMeter) {
            // Only kept; ExoPlayer's selections adapt to its bandwidth estimates.
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
