// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package e.d.b.a.z0;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

/** Stand-in for ExoPlayer's DefaultExtractorsFactory under its obfuscated name. */
public class e_2 extends DefaultExtractorsFactory {
}
