// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer's DefaultBandwidthMeter; the stand-in player transfers nothing. */
public class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
}
