// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package e.d.b.a.h1;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/** Stand-in for ExoPlayer's DefaultDataSourceFactory under its obfuscated name. */
public class s extends DefaultDataSourceFactory implements l_2.a_2 {

    public s(Context context, String userAgent) {
        super(context, userAgent);
    }

    public s(Context context, DefaultBandwidthMeter listener, DataSource.Factory baseFactory) {
        super(context, listener, baseFactory);
    }
}
