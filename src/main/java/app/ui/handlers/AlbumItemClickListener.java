/*
 * Handles a tap on a row of ActSong's AlbumAdapter by making it the only selected row and starting
 * playback of that song.
 */
package app.ui.handlers;

import android.view.View;

import com.obrelor.video.activity.ActSong;

public class AlbumItemClickListener implements View.OnClickListener {

    public final ActSong.AlbumAdapter holder;
    public final int position;

    public AlbumItemClickListener(ActSong.AlbumAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.selected.clear();
        // Clearing the map first leaves at most one row marked as selected.
        holder.selected.put(position, true);
        holder.owner.selectItem(-1);
        // Tapping the row that is already selected skips this block, so the song doesn't restart.
        if (holder.selectedPosition != position) {
            holder.owner.selectedSong = holder.owner.songs.get(position);
            holder.owner.audioPath = holder.owner.selectedSong.path;
            ActSong.playAudio(holder.owner);
        }
        holder.selectedPosition = position;
        holder.owner.songSelected = true;
        holder.notifyDataSetChanged();
    }
}
