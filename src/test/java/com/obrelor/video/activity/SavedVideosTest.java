/*
 * Checks Album, the saved-videos list that Slash1's saved button opens, against real video files
 * in two folders: FileUtils.rootDir for made videos and the app's video folder for downloaded
 * ones. @Before empties both folders. open() stamps the files' modification times, clicks the
 * saved button and opens the started Album. row() and menu() reach a list row and fire items from
 * that row's toolbar menu. The tests cover row order and text, sharing, opening Share1, and
 * deleting after a confirmation.
 */
package com.obrelor.video.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.DateFormat;

import app.model.FileUtils;
import host.AppHost;

/** Slash1's saved button opens Album; its rows open Share1, share or delete the saved videos. */
@RunWith(RobolectricTestRunner.class)
public class SavedVideosTest {

    Album album;
    File madeDir;
    File downloadDir;

    /** Empty folders of made videos (DCIM) and downloaded ones (the app's video folder). */
    @Before
    public void folders() {
        madeDir = folder(FileUtils.rootDir);
        downloadDir = folder(FileUtils.getVideoDir(AppHost.device()));
    }

    /** The saved videos, one a day, the last newest; then Album as Slash1's saved button opens it. */
    void open(File... videos) {
        for (int i = 0; i < videos.length; i++) {
            // Each file is one day (86,400,000 ms) newer than the one before, so with (made,
            // downloaded) the downloaded file is newest and must be row 0.
            videos[i].setLastModified(1_600_000_000_000L + i * 86_400_000L);
        }
        Slash1 home = Robolectric.buildActivity(Slash1.class).setup().get();
        home.findViewById(R.id.act_home_saved).performClick();
        // Slash1 finishes itself when it opens Album.
        assertTrue(home.isFinishing());
        album = AppHost.open(shadowOf(home).getNextStartedActivity());
    }

    static File folder(File dir) {
        // Clears files left by earlier tests before recreating the folder.
        FileUtils.deleteFile(dir);
        dir.mkdirs();
        return dir;
    }

    View row(int position) {
        // 50 ms lets the RecyclerView lay out its rows; a row that is not laid out has no view
        // holder, and this line would then throw.
        AppHost.idleFor(50);
        return ((RecyclerView) album.findViewById(R.id.rvVideos)).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    void menu(int position, int item) {
        ((Toolbar) row(position).findViewById(R.id.appToolbar)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void listsSavedVideosNewestFirstAndOpensShare() throws Exception {
        // A two-second video, which is why its row shows "0:02" below.
        File made = AppHost.video(new File(madeDir, "Magic_1.mp4"), 2);
        File downloaded = AppHost.video(new File(downloadDir, "love_heart_rise.mp4"), 1);
        open(made, downloaded);
        assertEquals(2, ((RecyclerView) album.findViewById(R.id.rvVideos)).getAdapter().getItemCount());
        File[] order = {downloaded, made};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i].getName(), text(row(i), R.id.txtName));
            // The duration text is FileUtils.formatDuration applied to the file's measured length.
            assertEquals(FileUtils.formatDuration(AppHost.durationMs(order[i])), text(row(i), R.id.txtDuration));
            // The date is the default locale's date format of the stamped modification time.
            assertEquals(DateFormat.getDateInstance().format(order[i].lastModified()), text(row(i), R.id.txtDate));
        }
        assertEquals("0:02", text(row(1), R.id.txtDuration));

        menu(1, R.id.menuShare);
        // Share starts a chooser, and the send intent sits inside it as EXTRA_INTENT.
        Intent send = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(made.getName(), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The EXTRA_STREAM content URI must read, byte for byte, as the file.
        try (InputStream in = album.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(Files.readAllBytes(made.toPath()), in.readAllBytes());
        }

        // Tapping the row body, rather than its menu, opens Share1 with the file's absolute path.
        row(1).findViewById(R.id.viewItems).performClick();
        Intent share = shadowOf(album).getNextStartedActivity();
        assertEquals(Share1.class.getName(), share.getComponent().getClassName());
        assertEquals(made.getAbsolutePath(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(album.isFinishing());
    }

    /** Deleting the last video asks first; Delete removes the file and goes home. */
    @Test
    public void deleteLastVideoAfterConfirming() {
        File last = AppHost.video(new File(madeDir, "Magic_2.mp4"), 1);
        open(last);
        menu(0, R.id.menuDelete);
        // The dialog is the framework's android.app.AlertDialog, not the androidx one.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to delete Magic_2.mp4 ?", shadowOf(dialog).getMessage().toString());
        assertTrue(last.isFile());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the Delete button: removing the file, refreshing the list and
        // opening Slash1.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(last.exists());
        assertEquals(0, ((RecyclerView) album.findViewById(R.id.rvVideos)).getAdapter().getItemCount());
        assertEquals(Slash1.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        assertTrue(album.isFinishing());
    }
}
