// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package e.d.b.a.f1;

/** Stand-in for ExoPlayer's TrackSelectionArray (only named in listener signatures). */
public class j_2 {
}
