/*
 * Stores the current wall-clock time in PlaybackTiming.lastPlayTime whenever a MediaPlayer
 * finishes playing.
 */
package app.ui.handlers;

import android.media.MediaPlayer;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mp) {
        PlaybackTiming.lastPlayTime = System.currentTimeMillis();
    }
}
