// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.source.MediaSource;

import e.d.b.a.p;

/**
 * Stand-in for ExoPlayer's SimpleExoPlayer (the served ExoPlayer versions lack the API the code
 * uses). It decodes nothing: it keeps its source, play-when-ready, repeat mode and position, and
 * tells its listeners (c.h) READY after prepare and ENDED on stop. The code calls it under R8's
 * member names: G = prepare, d = setPlayWhenReady, J = setRepeatMode, O = stop, E = seekTo,
 * H = release, Q = verifyApplicationThread.
 */
public class SimpleExoPlayer implements Player {

    public final ExoPlayerImpl c = new ExoPlayerImpl();
    private final Looper looper = Looper.getMainLooper();
    private final Handler handler = new Handler(looper);
    private MediaSource source;
    private boolean playWhenReady;
    private int repeatMode;
    private int playbackState = STATE_IDLE;
    private long positionMs;
    private boolean released;

    protected SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        source = mediaSource;
        positionMs = 0L;
        setState(STATE_BUFFERING);
        handler.post(() -> {
            if (!released && source == mediaSource && playbackState == STATE_BUFFERING) {
                setState(STATE_READY);
            }
        });
    }

    public void G(MediaSource mediaSource) {
        prepare(mediaSource);
    }

    public void d(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    public void J(int repeatMode) {
        setRepeatMode(repeatMode);
    }

    public void O(boolean reset) {
        stop();
    }

    public void E(long positionMs) {
        seekTo(positionMs);
    }

    public void H() {
        release();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (released) {
            return;
        }
        this.playWhenReady = playWhenReady;
        notifyListeners();
    }

    public void setRepeatMode(int repeatMode) {
        if (!released) {
            this.repeatMode = repeatMode;
        }
    }

    public void stop() {
        if (released) {
            return;
        }
        setState(STATE_ENDED);
    }

    public void seekTo(long positionMs) {
        if (released) {
            return;
        }
        this.positionMs = positionMs;
        if (playbackState == STATE_ENDED) {
            playbackState = STATE_READY;
        }
        notifyListeners();
    }

    public void release() {
        if (released) {
            return;
        }
        playbackState = STATE_IDLE;
        released = true;
        for (p.a_2 holder : c.h) {
            holder.b = true;
        }
        c.h.clear();
    }

    public void Q() {
        if (Looper.myLooper() != looper) {
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread");
        }
    }

    private void setState(int state) {
        playbackState = state;
        notifyListeners();
    }

    private void notifyListeners() {
        for (p.a_2 holder : c.h) {
            if (!holder.b) {
                holder.a.e(playWhenReady, playbackState);
            }
        }
    }
}
