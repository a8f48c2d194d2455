// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package e.d.b.a.f1;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/** Stand-in for ExoPlayer's AdaptiveTrackSelection under its obfuscated name (its Factory d_2). */
public class b_2 extends AdaptiveTrackSelection {

    public static class d_2 extends AdaptiveTrackSelection.Factory implements i_2.b_2 {

        public d_2(DefaultBandwidthMeter bandwidthMeter) {
            super(bandwidthMeter);
        }
    }
}
