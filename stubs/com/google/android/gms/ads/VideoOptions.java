// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' VideoOptions (not served); with no ad video, it holds nothing. */
public final class VideoOptions {

    public static final class Builder {

        /**
         * Ignored; Google's VideoOptions keeps the start-muted flag.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
