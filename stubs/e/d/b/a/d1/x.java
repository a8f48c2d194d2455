// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package e.d.b.a.d1;

import com.google.android.exoplayer2.source.LoopingMediaSource;

/** Stand-in for ExoPlayer's LoopingMediaSource under its obfuscated name. */
public class x extends LoopingMediaSource implements z {

    public x(z childSource) {
        super(childSource);
    }
}
