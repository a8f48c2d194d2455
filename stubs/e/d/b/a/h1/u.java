// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package e.d.b.a.h1;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

/** Stand-in for ExoPlayer's DefaultHttpDataSourceFactory under its obfuscated name. */
public class u extends DefaultHttpDataSourceFactory {

    public u(String userAgent, DefaultBandwidthMeter listener) {
        super(userAgent, listener);
    }
}
