/*
 * Tests Share1 opened with a video path in EXTRA_TEXT: its player, the per-app share buttons, the
 * share-all button, the rate dialog and two kinds of Back. @Before empties FileUtils.rootDir,
 * writes one video there and resets the static LoadingEffects.launchCount, so every test starts
 * with no earlier visits counted. chosen() unwraps the chooser a button started, assertVideo()
 * compares streamed bytes with the file, and alert() checks the latest dialog's message. The last
 * test reaches Share1 through Slash1 and Album, which changes what Back does.
 */
package com.obrelor.video.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import app.model.FileUtils;
import host.AppHost;
import rating.dialog.RateDialog;

/** Share1 on a saved video: its player, the app shares, share-all, the rate dialog and Back. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    File video;

    @Before
    public void video() {
        AppHost.device();
        FileUtils.deleteFile(FileUtils.rootDir); // the saved list holds this video only
        FileUtils.rootDir.mkdirs();
        video = AppHost.video(new File(FileUtils.rootDir, "Magic_1.mp4"), 1);
        // launchCount is static, so without this reset the visits of earlier tests would carry
        // over.
        LoadingEffects.launchCount = 0; // a new process: no share screen shown yet
    }

    Share1 open() {
        // Share1 reads the video's path from EXTRA_TEXT, as Album passes it.
        return AppHost.open(new Intent(LoadingEffects.instance, Share1.class).putExtra(Intent.EXTRA_TEXT, video.getPath()));
    }

    /** The intent inside the chooser the screen started last. */
    static Intent chosen(Share1 share) {
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // Every share button goes through a chooser; the real send intent is its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The shared stream reads as the video file. */
    void assertVideo(Share1 share, Uri uri) throws Exception {
        // The content resolver opens the URI through its provider, so this also proves the URI can
        // be read.
        try (InputStream in = share.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(video.toPath()), in.readAllBytes());
        }
    }

    static AlertDialog alert(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and it must still be showing.
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void playsSharesToAppOrAllAndAsksBeforeHome() throws Exception {
        // Registers an installed package named as the imgWhatsapp button expects, so that button
        // finds its target app.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = whatsapp.packageName;
        shadowOf(LoadingEffects.instance.getPackageManager()).installPackage(whatsapp);
        Share1 share = open();
        // launchCount is 0, so this first visit shows the rate dialog; it is dismissed before the
        // buttons are used.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // The player's source URI must stream the same bytes as the file.
        assertVideo(share, ((ExtractorMediaSource) share.mediaSource).uri);

        share.findViewById(R.id.imgWhatsapp).performClick();
        Intent send = chosen(share);
        // The package is set, so the send goes only to that app.
        assertEquals("com.whatsapp", send.getPackage());
        assertVideo(share, send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.imgShareAll).performClick();
        send = chosen(share);
        // No package is set, so any app may take the share.
        assertNull(send.getPackage());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI's authority is the app's file_provider_authority string, so it is served by the
        // provider declared with that authority.
        assertEquals(share.getString(R.string.file_provider_authority), uri.getAuthority());
        assertVideo(share, uri);

        share.onBackPressed();
        // Back starts nothing at once; it asks first.
        assertNull(shadowOf(share).getNextStartedActivity());
        alert("Are you sure want to go home ?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the positive button's work, which opens Slash1 and finishes Share1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Slash1.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void missingAppIsNamedAndNothingStarts() {
        Share1 share = open();
        share.findViewById(R.id.imgFb).performClick();
        // Neither package is registered in this test, so each button names the missing app.
        alert("Facebook App not found");
        share.findViewById(R.id.imgInsta).performClick();
        alert("Instagram App not found");
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void rateDialogOnFirstTwoVisitsOnly() {
        int[] rated = new int[3];
        // All three opens share launchCount, because @Before resets it only once per test.
        for (int visit = 0; visit < 3; visit++) {
            Dialog before = ShadowDialog.getLatestDialog();
            open();
            Dialog shown = ShadowDialog.getLatestDialog();
            // Comparing with the previous latest dialog keeps a dialog from an earlier visit from
            // being counted again; visits 1 and 2 show one, visit 3 does not, giving {1, 1, 0}.
            rated[visit] = shown != before && shown instanceof RateDialog && shown.isShowing() ? 1 : 0;
        }
        assertArrayEquals(new int[] {1, 1, 0}, rated);
    }

    /** Opened from the saved list (Slash1's saved button, Album's row), Back returns to Album at once. */
    @Test
    public void backFromSavedListGoesToAlbum() {
        Slash1 home = Robolectric.buildActivity(Slash1.class).setup().get();
        home.findViewById(R.id.act_home_saved).performClick();
        Album album = AppHost.open(shadowOf(home).getNextStartedActivity());
        RecyclerView list = album.findViewById(R.id.rvVideos);
        // 50 ms lets the list lay out its rows before row 0 is read.
        AppHost.idleFor(50);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewItems).performClick();
        Share1 share = AppHost.open(shadowOf(album).getNextStartedActivity());
        // Row 0 is the only video in rootDir, the one @Before wrote.
        assertEquals(video.getAbsolutePath(), share.videoPath);
        Dialog rate = ShadowDialog.getLatestDialog();
        share.onBackPressed();
        // The latest dialog is unchanged, so Back asked nothing before leaving.
        assertEquals(rate, ShadowDialog.getLatestDialog());
        assertEquals(Album.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }
}
