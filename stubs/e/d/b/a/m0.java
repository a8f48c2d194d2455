// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package e.d.b.a;

/**
 * Stand-in for the companion class that holds the desugared default bodies of ExoPlayer's
 * Player.EventListener methods, which do nothing: a = onLoadingChanged,
 * b = onPlaybackParametersChanged, c = onPlayerError, e = onPositionDiscontinuity,
 * f = onRepeatModeChanged, g = onSeekProcessed, h = onShuffleModeEnabledChanged,
 * i = onTimelineChanged, j = onTracksChanged.
 */
public final class m0 {

    public static void a(n0.a_2 listener, boolean isLoading) {
    }

    public static void b(n0.a_2 listener, k0 playbackParameters) {
    }

    public static void c(n0.a_2 listener, x error) {
    }

    public static void e(n0.a_2 listener, int reason) {
    }

    public static void f(n0.a_2 listener, int repeatMode) {
    }

    public static void g(n0.a_2 listener) {
    }

    public static void h(n0.a_2 listener, boolean shuffleModeEnabled) {
    }

    public static void i(n0.a_2 listener, u0 timeline, Object manifest, int reason) {
    }

    public static void j(n0.a_2 listener, e.d.b.a.d1.k0 trackGroups, e.d.b.a.f1.j_2 trackSelections) {
    }
}
