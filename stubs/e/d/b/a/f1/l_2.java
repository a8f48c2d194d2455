// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package e.d.b.a.f1;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/** Stand-in for ExoPlayer's TrackSelector under its obfuscated name. */
public abstract class l_2 extends TrackSelector {
}
