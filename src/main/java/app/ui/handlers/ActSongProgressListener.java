/*
 * Turns a fraction into a value on the activity's progress dialog and tells the caller whether the
 * download is still active.
 */
package app.ui.handlers;

import android.app.ProgressDialog;

import com.obrelor.video.activity.ActSong;

import app.task.ProgressTask;

public class ActSongProgressListener implements ProgressTask.ProgressCallback {

    public final ActSong activity;

    public ActSongProgressListener(ActSong activity) {
        this.activity = activity;
    }

    @Override
    public boolean onProgress(double prog) {
        final long now = System.currentTimeMillis();

        // throttle dialog updates to at most one per 100 ms
        if (now - activity.lastProgressUpdate > 100) {
            ProgressDialog dialog = activity.progressDialog;
            // Scales the fraction to the dialog's maximum: with max 100 and prog 0.37, the dialog
            // shows 37.
            dialog.setProgress((int)(dialog.getMax() * prog));
            activity.lastProgressUpdate = now;
        }
        // ActSongCancelListener clears this flag, so each call after a cancel returns false.
        return activity.downloadActive;
    }
}
