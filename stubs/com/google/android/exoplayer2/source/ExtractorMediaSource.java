// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/** Stand-in for ExoPlayer's ExtractorMediaSource: the media at a URI. */
public class ExtractorMediaSource implements MediaSource {

    public final Uri uri;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
                                ExtractorsFactory extractorsFactory, Handler eventHandler,
                                EventListener eventListener) {
        // Keeps only the URI; ExoPlayer's source loads through the given factories.
        this.uri = uri;
    }

    public interface EventListener {
    }
}
