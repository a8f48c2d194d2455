/*
 * Sends a click on to ActSong.applySelectedSong, then passes the activity's selectedSong to the
 * shared LoadingEffects instance.
 */
package app.ui.handlers;

import android.view.View;

import com.obrelor.video.activity.ActSong;
import com.video.maker.LoadingEffects;

public class ActSongActionListener implements View.OnClickListener {

    public final ActSong activity;

    public ActSongActionListener(ActSong activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActSong.applySelectedSong(activity);
        // This runs after applySelectedSong returns, so LoadingEffects gets selectedSong as that
        // call left it.
        LoadingEffects.instance
                .setSelectedMusic(activity.selectedSong);
    }
}
