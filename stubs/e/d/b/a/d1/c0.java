// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package e.d.b.a.d1;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/** Stand-in for ExoPlayer's ProgressiveMediaSource (its private constructor): the media at a URI. */
public final class c0 implements z {

    public final Uri uri;

    public c0(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
              e.d.b.a.h1.v loadErrorHandlingPolicy, String customCacheKey,
              int continueLoadingCheckIntervalBytes, Object tag) {
        this.uri = uri;
    }
}
