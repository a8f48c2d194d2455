// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package e.d.b.a.f1;

/** Stand-in for ExoPlayer's DefaultTrackSelector under its obfuscated name. */
public class d_2 extends l_2 {

    public final i_2.b_2 trackSelectionFactory;

    public d_2() {
        this(null);
    }

    public d_2(i_2.b_2 trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
