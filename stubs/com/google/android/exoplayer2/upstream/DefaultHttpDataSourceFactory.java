// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer's DefaultHttpDataSourceFactory. */
public class DefaultHttpDataSourceFactory implements DataSource.Factory {

    public final String userAgent;

    /**
     * The listener is ignored here, unlike ExoPlayer.
     */
    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener) {
        this.userAgent = userAgent;
    }
}
