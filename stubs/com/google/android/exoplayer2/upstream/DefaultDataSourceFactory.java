// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** Stand-in for ExoPlayer's DefaultDataSourceFactory. */
public class DefaultDataSourceFactory implements DataSource.Factory {

    public String userAgent;
    public DataSource.Factory baseFactory;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Context and listener are ignored here; ExoPlayer hands the listener to created sources.
     */
    public DefaultDataSourceFactory(Context context, TransferListener listener,
                                    DataSource.Factory baseFactory) {
        this.baseFactory = baseFactory;
    }
}
