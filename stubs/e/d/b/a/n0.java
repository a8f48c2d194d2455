// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package e.d.b.a;

/** Stand-in for ExoPlayer's Player under its obfuscated name; only its EventListener is used. */
public interface n0 {

    /**
     * Player.EventListener: C = onShuffleModeEnabledChanged, E = onPlaybackParametersChanged,
     * q = onPlayerError, c = onSeekProcessed, e = onPlayerStateChanged, f = onLoadingChanged,
     * h = onPositionDiscontinuity, m = onTimelineChanged, n = onRepeatModeChanged,
     * z = onTracksChanged.
     */
    interface a_2 {

        void C(boolean shuffleModeEnabled);

        void E(k0 playbackParameters);

        void q(x error);

        void c();

        void e(boolean playWhenReady, int playbackState);

        void f(boolean isLoading);

        void h(int reason);

        void m(u0 timeline, Object manifest, int reason);

        void n(int repeatMode);

        void z(e.d.b.a.d1.k0 trackGroups, e.d.b.a.f1.j_2 trackSelections);
    }
}
