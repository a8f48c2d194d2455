/*
 * Switches ActSong between two music panes. Each tap flips onlineMode and shows one pane while
 * hiding the other.
 */
package app.ui.handlers;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.obrelor.video.activity.ActSong;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;

public class OfflineToggleListener implements View.OnClickListener {

    public final ActSong activity;

    public OfflineToggleListener(ActSong activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextView tv;
        tv = activity.findViewById(R.id.txtOfflineMusic);
        // When online, the tap switches to the local pane (linMusic). The label then reads
        // "Online", which names the mode the next tap will choose.
        if (activity.onlineMode) {
            tv.setText("Online");
            activity.onlineMode = false;
            activity.findViewById(R.id.linMusic).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.linMusicOnline).setVisibility(View.GONE);
            MediaPlayer player = activity.mediaPlayer;
            // The null check covers a player that was never created. Playback pauses on every
            // switch, so a song doesn't keep playing behind the pane.
            if (player != null && player.isPlaying()) {
                activity.mediaPlayer.pause();
            }
        } else {
            // When offline, the tap shows the online pane, and the label names "My Album" as the
            // other choice.
            tv.setText("My Album");
            activity.onlineMode = true;
            activity.findViewById(R.id.linMusic).setVisibility(View.GONE);
            activity.findViewById(R.id.linMusicOnline).setVisibility(View.VISIBLE);
            MediaPlayer player = activity.mediaPlayer;
            if (player != null && player.isPlaying()) {
                activity.mediaPlayer.pause();
            }
        }
    }
}
