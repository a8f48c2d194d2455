// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package e.d.b.a.i1;

import android.content.Context;

import com.google.android.exoplayer2.util.Util;

/** Stand-in for ExoPlayer's Util under its obfuscated name; s = getUserAgent. */
public final class a0 {

    public static String s(Context context, String applicationName) {
        return Util.getUserAgent(context, applicationName);
    }
}
