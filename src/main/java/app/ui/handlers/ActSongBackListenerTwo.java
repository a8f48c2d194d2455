/*
 * Sends a click to the activity's onBackPressed, so this view also acts like the back button.
 */
package app.ui.handlers;

import android.view.View;

import com.obrelor.video.activity.ActSong;

public class ActSongBackListenerTwo implements View.OnClickListener {
    
    public final ActSong activity;

    public ActSongBackListenerTwo(ActSong activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
