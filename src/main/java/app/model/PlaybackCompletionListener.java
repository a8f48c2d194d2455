/*
 * Records the wall-clock time at which a MediaPlayer finishes playback, storing it in the shared
 * PlaybackTiming.lastCompletionTime field.
 */
package app.model;

import android.media.MediaPlayer;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        PlaybackTiming.lastCompletionTime = System.currentTimeMillis();
    }
}
