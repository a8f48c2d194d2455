// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package e.d.b.a.f1;

import com.google.android.exoplayer2.trackselection.TrackSelection;

/** Stand-in for ExoPlayer's TrackSelection under its obfuscated name (its Factory b_2 only). */
public interface i_2 extends TrackSelection {

    interface b_2 extends TrackSelection.Factory {
    }
}
