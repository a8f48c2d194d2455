/*
 * Handles a tap on an online song row. It selects only that row and resets the player. It then
 * plays the song's cached file or starts a DownloadTask for its URL.
 */
package app.ui.handlers;

import android.view.View;

import com.obrelor.video.activity.ActSong;

import java.io.File;

import app.data.PreviewData;
import app.model.FileUtils;

public class SongItemClickListener implements View.OnClickListener {
    
    public final ActSong.OnlineSongAdapter holder;
    public final int position;

    public SongItemClickListener(ActSong.OnlineSongAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            String fileName;
            File file;
            holder.selected.clear();
            holder.selected.put(position, true);
            holder.owner.resetPlayer();
            // The cache name is the text after the URL's last '/': ".../tracks/a.mp3" maps to
            // "a.mp3". A URL with no '/' keeps its whole text.
            file = new File(FileUtils.getAudioDir(holder.owner) + "/" + (fileName = PreviewData.urls.get(position).toString()).substring(fileName.lastIndexOf('/') + 1));
            // play the cached copy if present, otherwise download it first
            if (file.isFile()) {
                holder.owner.audioPath = file.getAbsolutePath().toString();
                ActSong.playAudio(holder.owner);
                holder.owner.selectItem(-1);
            } else {
                // No playback starts in this branch. The song is only fetched, and songSelected is
                // still set below.
                holder.owner.new DownloadTask().execute(PreviewData.urls.get(position).toString());
            }
            holder.owner.songSelected = true;
            holder.notifyDataSetChanged();
        } catch (Exception ignored) {}
    }
}
