/*
 * When the dialog is cancelled, clears ActSong.downloadActive, which ActSongProgressListener
 * returns on each progress callback.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.obrelor.video.activity.ActSong;

public class ActSongCancelListener implements DialogInterface.OnCancelListener {
    
    public final ActSong activity;

    public ActSongCancelListener(ActSong activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.downloadActive = false;
    }
}
