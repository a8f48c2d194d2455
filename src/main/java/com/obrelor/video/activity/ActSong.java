/*
 * Builds two song lists, each shown by its own adapter. Device audio comes from MediaStore into
 * songs; online URLs are fetched on a background thread into the static PreviewData.urls. Clicks
 * are handled by listener objects that are given this activity, or an adapter and a position.
 * playAudio plays audioPath, and DownloadTask first fetches an online song and then plays it. The
 * activity owns a single MediaPlayer, and resetPlayer releases it before a new player is made,
 * when the screen ends and on destroy.
 */
package com.obrelor.video.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import app.data.PreviewData;
import app.model.AudioMetadataReader;
import app.model.PlaybackCompletionListener;
import app.sticker.JsonFetcher;
import app.ui.handlers.ActSongActionListener;
import app.ui.handlers.ActSongBackListener;
import app.ui.handlers.ActSongBackListenerTwo;
import app.ui.handlers.ActSongCancelListener;
import app.ui.handlers.ActSongProgressListener;
import app.ui.handlers.AlbumItemClickListener;
import app.ui.handlers.OfflineToggleListener;
import app.ui.handlers.SongItemClickListener;
import app.video.maker.effects.EffectListener;
import app.model.FileUtils;

/**
 * Music for the project: the device's songs ("My Album") and the content server's online songs
 * (feed Music/online_songs.json: {"Applications": [{"Url": song URL}, ...]}). A tap plays the
 * song, an online one after its download into the audio folder. Done hands the song to
 * LoadingEffects and returns.
 */
public class ActSong extends Activity {
    /**
     * Device songs in MediaStore order, filled once in onCreate; AlbumAdapter's positions index
     * this list.
     */
    public ArrayList<EffectListener> songs = new ArrayList<>();
    /**
     * The song handed back when the screen ends; it may be null if the project has no song yet.
     */
    public EffectListener selectedSong;
    /**
     * Path of the song last set to play: a device file or a finished download.
     */
    public String audioPath;
    public boolean songSelected;
    public boolean onlineMode;
    public MediaPlayer mediaPlayer;
    /**
     * A new dialog is made by each DownloadTask and dismissed in its onPostExecute.
     */
    public ProgressDialog progressDialog;
    public long lastProgressUpdate;
    /**
     * Set when a download starts; a null download result is reported as a failure only while this
     * is still true.
     */
    public boolean downloadActive;
    public AlbumAdapter albumAdapter;
    public OnlineSongAdapter onlineAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_song);
        // Done without a new pick keeps the project's song
        selectedSong = LoadingEffects.instance.musicData;
        // Asks for just the path and duration columns, which are read back by index 0 and 1 in
        // that order.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "duration"}, null, null, null);
        // A null cursor leaves the device list empty.
        while (cursor != null && cursor.moveToNext()) {
            EffectListener song = new EffectListener();
            song.path = cursor.getString(0);
            song.durationMs = cursor.getLong(1);
            songs.add(song);
        }
        if (cursor != null) {
            cursor.close();
        }
        // The online adapter's getItemCount reads this static list, so it must be set to an empty
        // list before the adapter is attached.
        PreviewData.urls = new ArrayList<>();
        albumAdapter = new AlbumAdapter();
        onlineAdapter = new OnlineSongAdapter();
        RecyclerView music = findViewById(R.id.rvMusic);
        music.setLayoutManager(new LinearLayoutManager(this));
        music.setAdapter(albumAdapter);
        RecyclerView musicOnline = findViewById(R.id.rvMusicOnline);
        musicOnline.setLayoutManager(new LinearLayoutManager(this));
        musicOnline.setAdapter(onlineAdapter);
        findViewById(R.id.txtOfflineMusic).setOnClickListener(new OfflineToggleListener(this));
        findViewById(R.id.txtDone).setOnClickListener(new ActSongActionListener(this));
        findViewById(R.id.txtBack).setOnClickListener(new ActSongBackListener(this));
        findViewById(R.id.txtCancel).setOnClickListener(new ActSongBackListenerTwo(this));
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> urls = new ArrayList<>();
                try {
                    // Album.decode supplies the server base, with the argument passed as it
                    // stands. One URL is collected from each entry of the feed's array.
                    JSONArray feed = new JsonFetcher().getJsonFromUrl(Album.decode("EaLeUk9WjpB3MXpw4dI8/JPg2/hai8xEHie8wrQtbJsyRLTSb088RQ==") + "Music/online_songs.json").getJSONArray("Applications");
                    for (int i = 0; i < feed.length(); i++) {
                        urls.add(feed.getJSONObject(i).getString("Url"));
                    }
                } catch (Exception e) {
                    // offline or no feed: the online list stays empty
                    e.printStackTrace();
                }
                // The list is built off the UI thread and only swapped in on it, so the adapter
                // never sees a list that is still being filled.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PreviewData.urls = urls;
                        onlineAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        // Releasing here keeps playback from outliving the screen.
        resetPlayer();
        super.onDestroy();
    }

    /**
     * A played song that is not the selected one (an online song) becomes the selection, with the
     * player's duration; then the screen returns.
     */
    public static void applySelectedSong(ActSong activity) {
        // Runs only if something was played. A new selection is made when there was none or the
        // played path differs. With project song a.mp3 and b.mp3 played, the selection becomes
        // b.mp3; if a.mp3 was played, it stays as it is.
        if (activity.mediaPlayer != null && (activity.selectedSong == null || !activity.audioPath.equals(activity.selectedSong.path))) {
            activity.selectedSong = new EffectListener();
            activity.selectedSong.path = activity.audioPath;
            // The duration must be read before resetPlayer releases the player below.
            activity.selectedSong.durationMs = activity.mediaPlayer.getDuration();
        }
        activity.resetPlayer();
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    public static void playAudio(ActSong activity) {
        // Any earlier player is released first, so only one plays at a time.
        activity.resetPlayer();
        activity.mediaPlayer = new MediaPlayer();
        try {
            activity.mediaPlayer.setDataSource(activity.audioPath);
            activity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener());
            // prepare blocks until the source is ready, and any failure in these steps falls into
            // the catch.
            activity.mediaPlayer.prepare();
            activity.mediaPlayer.start();
        } catch (Exception e) {
            // Frees the half-prepared player so mediaPlayer is null again and applySelectedSong
            // treats nothing as played.
            activity.resetPlayer();
            Toast.makeText(activity, "This song cannot be played", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Can be called any number of times; once mediaPlayer is null it does nothing.
     */
    public void resetPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Sets the selection of the list that is not shown (-1: none), so only one song is marked.
     */
    public void selectItem(int position) {
        if (onlineMode) {
            albumAdapter.selected.clear();
            // The position is stored as given; DownloadTask passes -1, which marks no row.
            albumAdapter.selectedPosition = position;
            albumAdapter.notifyDataSetChanged();
        } else {
            onlineAdapter.selected.clear();
            onlineAdapter.notifyDataSetChanged();
        }
    }

    public static class SongHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public SongHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txtSongName);
        }
    }

    public class AlbumAdapter extends RecyclerView.Adapter<SongHolder> {
        /**
         * Gives the click listeners access to the activity.
         */
        public ActSong owner = ActSong.this;
        /**
         * Positions drawn highlighted; bound rows read it, so a change needs notifyDataSetChanged
         * to show.
         */
        public SparseBooleanArray selected = new SparseBooleanArray();
        public int selectedPosition = -1;

        @Override
        public int getItemCount() {
            return songs.size();
        }

        @Override
        public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.i_song, parent, false));
        }

        @Override
        public void onBindViewHolder(SongHolder holder, int position) {
            // Metadata is read from the song's file again on every bind.
            AudioMetadataReader metadata = new AudioMetadataReader(owner, songs.get(position).path);
            // Shows "title - artist", or only the title when the artist is missing or empty.
            holder.name.setText(metadata.artist == null || metadata.artist.isEmpty() ? metadata.title : metadata.title + " - " + metadata.artist);
            holder.name.setBackgroundColor(selected.get(position) ? Color.LTGRAY : Color.TRANSPARENT);
            holder.itemView.setOnClickListener(new AlbumItemClickListener(this, position));
        }
    }

    public class OnlineSongAdapter extends RecyclerView.Adapter<SongHolder> {
        public ActSong owner = ActSong.this;
        public SparseBooleanArray selected = new SparseBooleanArray();

        @Override
        public int getItemCount() {
            return PreviewData.urls.size();
        }

        @Override
        public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.i_song, parent, false));
        }

        @Override
        public void onBindViewHolder(SongHolder holder, int position) {
            String url = PreviewData.urls.get(position);
            // The label is the URL's last path segment: a URL ending in /songs/rain.mp3 shows
            // rain.mp3.
            holder.name.setText(url.substring(url.lastIndexOf('/') + 1));
            holder.name.setBackgroundColor(selected.get(position) ? Color.LTGRAY : Color.TRANSPARENT);
            holder.itemView.setOnClickListener(new SongItemClickListener(this, position));
        }
    }

    /**
     * Downloads an online song into the audio folder behind a cancellable progress dialog, then
     * plays it.
     */
    public class DownloadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            downloadActive = true;
            progressDialog = new ProgressDialog(ActSong.this);
            progressDialog.setMessage("Downloading song...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setOnCancelListener(new ActSongCancelListener(ActSong.this));
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... urls) {
            File dir = FileUtils.getAudioDir(ActSong.this);
            dir.mkdirs();
            // The file is named after the URL's last segment, the same name the online list shows.
            File file = new File(dir, urls[0].substring(urls[0].lastIndexOf('/') + 1));
            // only a complete download gets the song's name, which SongItemClickListener takes as cached
            File part = new File(dir, file.getName() + ".part");
            ActSongProgressListener progress = new ActSongProgressListener(ActSong.this);
            boolean going = true;
            try {
                URLConnection connection = new URL(urls[0]).openConnection();
                // The length is -1 when the server sends none, and progress is then reported as 0
                // throughout.
                long length = connection.getContentLength();
                InputStream input = connection.getInputStream();
                OutputStream output = new FileOutputStream(part);
                byte[] buffer = new byte[8192];
                long total = 0;
                int count;
                // Reading ends at end of stream or as soon as a progress report returns false.
                while (going && (count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                    // total counts the bytes written so far: 500,000 bytes of a 2,000,000-byte
                    // song report 0.25.
                    total += count;
                    // false once the dialog is cancelled
                    going = progress.onProgress(length > 0 ? total / (double) length : 0);
                }
                output.close();
                input.close();
                // The song gets its final name only if it was neither cancelled nor failed to
                // rename.
                if (going && part.renameTo(file)) {
                    return file.getAbsolutePath();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached on cancel, on a failed rename or on an I/O error; removes the partial file.
            part.delete();
            return null;
        }

        @Override
        public void onPostExecute(String path) {
            progressDialog.dismiss();
            if (path != null) {
                audioPath = path;
                // A finished download plays at once, and selectItem(-1) then clears the mark in
                // the other list.
                playAudio(ActSong.this);
                selectItem(-1);
            } else if (downloadActive) {
                Toast.makeText(ActSong.this, "Download failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
