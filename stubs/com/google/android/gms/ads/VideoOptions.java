// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' VideoOptions (not served); a is the builder's startMuted. */
public class VideoOptions {

    public final boolean startMuted;

    public VideoOptions(Builder builder) {
        this.startMuted = builder.a;
    }

    public static class Builder {
        public boolean a;
    }
}
