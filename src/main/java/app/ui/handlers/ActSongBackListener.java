/*
 * Sends a click to the activity's onBackPressed, so the view acts like the system back button.
 */
package app.ui.handlers;

import android.view.View;

import com.obrelor.video.activity.ActSong;

public class ActSongBackListener implements View.OnClickListener {
    
    public final ActSong activity;
    
    public ActSongBackListener(ActSong activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
