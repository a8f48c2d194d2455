// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package e.d.b.a;

import com.google.android.exoplayer2.DefaultLoadControl;

/** Stand-in for ExoPlayer's DefaultLoadControl under its obfuscated name. */
public class u extends DefaultLoadControl {
}
