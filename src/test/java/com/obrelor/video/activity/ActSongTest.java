/*
 * Tests the music screen ActSong, reached through the slideshow preview's music button once the
 * online list has loaded three entries from the stub server. The first test switches to the online
 * list and taps the first song. It then waits for the download and playback, and checks that Done
 * stores the file's path and duration in LoadingEffects.instance.musicData. The second test
 * captures the download task instead of running it, and cancels the progress dialog. It then runs
 * the task, to show that a cancel leaves no file, no player and no toast. row() idles briefly
 * first because RecyclerView lays out rows only after the main looper runs.
 */
package com.obrelor.video.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;
import com.video.maker.activity.ActPreviewVideo;
import com.video.maker.activity.SlideshowTest;

import app.model.FileUtils;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The music screen, opened from the slideshow preview: device and online songs, download, Done. */
@RunWith(RobolectricTestRunner.class)
public class ActSongTest {
    /**
     * The server's copy of the song, compared byte for byte with the download.
     */
    private static final File SERVED = new File("stubs/server/Music/online_song1.mp3");

    @Test
    public void onlineSongIsDownloadedPlayedAndApplied() throws Exception {
        ActSong songs = open();
        assertEquals("song - Host", text(songs, R.id.rvMusic)); // Music/song.mp3, artist Host
        online(songs);
        assertEquals("online_song1.mp3", text(songs, R.id.rvMusicOnline));
        row(songs, R.id.rvMusicOnline).performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The player exists only after the download, so waiting for it also waits for the dialog
        // to close.
        AppHost.idleUntil(() -> songs.mediaPlayer != null);
        assertFalse(dialog.isShowing());
        File song = new File(FileUtils.getAudioDir(songs), "online_song1.mp3");
        // The download keeps the server's file name in the app's audio folder and matches every
        // byte.
        assertArrayEquals(Files.readAllBytes(SERVED.toPath()), Files.readAllBytes(song.toPath()));
        assertTrue(songs.mediaPlayer.isPlaying());

        songs.findViewById(R.id.txtDone).performClick();
        assertTrue(songs.isFinishing());
        assertEquals(song.getPath(), LoadingEffects.instance.musicData.path);
        // The stored duration must equal the duration measured from the downloaded file.
        assertEquals(AppHost.durationMs(song), LoadingEffects.instance.musicData.durationMs);
    }

    @Test
    public void cancelledDownloadLeavesNoSong() {
        ActSong songs = open();
        List<Runnable> downloads = new ArrayList<>();
        // AsyncTasks are queued in this list instead of running, so the cancel below happens
        // before any download work.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        online(songs);
        row(songs, R.id.rvMusicOnline).performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        dialog.onBackPressed(); // the user cancels before the first bytes arrive
        AppHost.idleFor(50);
        // Runs the captured download after the cancel; the idle that follows lets its completion
        // reach the screen.
        downloads.get(0).run();
        AppHost.idleFor(50);
        assertFalse(dialog.isShowing());
        assertEquals(0, FileUtils.getAudioDir(songs).list().length); // no song, no partial file
        assertNull(songs.mediaPlayer);
        assertNull(ShadowToast.getLatestToast()); // a cancel is no failure

        songs.findViewById(R.id.txtDone).performClick();
        // Done with no song applied leaves musicData null.
        assertNull(LoadingEffects.instance.musicData);
    }

    /** The preview's music button opens the screen; the online list loads from the content server. */
    private static ActSong open() {
        // Builds the slideshow preview with SlideshowTest's helper, then follows its music button
        // as a user would.
        ActivityController<ActPreviewVideo> preview = SlideshowTest.preview(0, 1, 0);
        preview.get().findViewById(R.id.btnMusic).performClick();
        ActSong songs = AppHost.<ActSong>next(preview).get();
        // The online list loads from the server asynchronously; three entries show that it has
        // finished.
        AppHost.idleUntil(() -> ((RecyclerView) songs.findViewById(R.id.rvMusicOnline)).getAdapter().getItemCount() == 3);
        return songs;
    }

    /** The toggle swaps the device list for the online one. */
    private static void online(ActSong songs) {
        songs.findViewById(R.id.txtOfflineMusic).performClick();
        assertEquals(View.GONE, songs.findViewById(R.id.linMusic).getVisibility());
        assertEquals(View.VISIBLE, songs.findViewById(R.id.linMusicOnline).getVisibility());
    }

    private static View row(ActSong songs, int list) {
        AppHost.idleFor(50);
        // Takes the first row's view; it exists only once the list has been laid out.
        return ((RecyclerView) songs.findViewById(list)).findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(ActSong songs, int list) {
        return ((TextView) row(songs, list).findViewById(R.id.txtSongName)).getText().toString();
    }
}
