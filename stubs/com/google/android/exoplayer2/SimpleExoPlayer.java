// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer's SimpleExoPlayer (the served ExoPlayer versions lack the API the code
 * uses). It decodes nothing: it keeps its source, play-when-ready, repeat mode and position, and
 * tells its listeners READY after prepare and ENDED on stop.
 */
public class SimpleExoPlayer implements Player {

    private final CopyOnWriteArrayList<ListenerHolder> listeners = new CopyOnWriteArrayList<>();
    private final Looper looper = Looper.getMainLooper();
    private final Handler handler = new Handler(looper);
    private MediaSource source;
    private boolean playWhenReady;
    private int repeatMode;
    private int playbackState = STATE_IDLE;
    /**
     * Moves only on prepare and seekTo; ExoPlayer's position advances during playback.
     */
    private long positionMs;
    private boolean released;

    protected SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        verifyApplicationThread();
        listeners.addIfAbsent(new ListenerHolder(listener));
    }

    public void removeListener(Player.EventListener listener) {
        verifyApplicationThread();
        for (ListenerHolder holder : listeners) {
            if (holder.listener.equals(listener)) {
                holder.released = true;
                listeners.remove(holder);
            }
        }
    }

    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        source = mediaSource;
        positionMs = 0L;
        setState(STATE_BUFFERING);
        // READY comes on the next main-looper pass with nothing loaded; ExoPlayer waits for
        // buffered media, or reports an error.
        handler.post(() -> {
            if (!released && source == mediaSource && playbackState == STATE_BUFFERING) {
                setState(STATE_READY);
            }
        });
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
        // ENDED here; ExoPlayer's stop returns the player to STATE_IDLE.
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
        for (ListenerHolder holder : listeners) {
            holder.released = true;
        }
        listeners.clear();
    }

    private void verifyApplicationThread() {
        if (Looper.myLooper() != looper) {
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread");
        }
    }

    private void setState(int state) {
        playbackState = state;
        notifyListeners();
    }

    private void notifyListeners() {
        for (ListenerHolder holder : listeners) {
            if (!holder.released) {
                holder.listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    /** BasePlayer.ListenerHolder: a listener and whether it was released. Equal when the listeners are. */
    private static final class ListenerHolder {

        final Player.EventListener listener;
        boolean released;

        ListenerHolder(Player.EventListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ListenerHolder && listener.equals(((ListenerHolder) other).listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }
}
