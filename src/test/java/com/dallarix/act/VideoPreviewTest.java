/*
 * Drives the template video screen under Robolectric the way SecondScreen opens it. open() first
 * plants a segmented bitmap in SecondScreen's static field, then passes the photo path and
 * template details as extras. The first test makes three round trips (the real cut-out editor, the
 * template picker, then save), handing each started activity's result back with receiveResult. It
 * then samples the rendered video's first frame with ffmpeg. The second test uses a template the
 * server cannot supply and checks the failure path. SecondScreen.segmentedBitmap and
 * VideoPreview.restoredBitmap are static, so every test must call open() before touching the
 * screen.
 */
package com.dallarix.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dallarix.restore.ActRestore;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.obrelor.video.activity.Album;
import com.obrelor.video.activity.Share1;
import com.video.maker.LoadingEffects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import host.AppHost;

/** The template video screen, as SecondScreen opens it with a red photo's cut-out. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewTest {

    /**
     * Set by open(); the tests and helpers assume open() has run.
     */
    private VideoPreview preview;

    /**
     * The red photo in the fake device's media folder; its path goes out as Selected_Path and must
     * come back as the editor's "path" extra.
     */
    private final File photo = new File(AppHost.MEDIA, "Camera/red.jpg");

    /** Opens the screen as SecondScreen does after the photo's segmentation, on this template. */
    private void open(String template) {
        AppHost.device();
        // VideoPreview takes its first cut-out from this static field, not from the intent; the
        // first test asserts that the very same Bitmap instance is shown.
        SecondScreen.segmentedBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The medium rendition is described as 180x320. The colour checks below sample the saved
        // video in that frame.
        preview = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), VideoPreview.class)
                .putExtra("Selected_Path", photo.getPath()).putExtra("File_Name", template + ".mp4")
                .putExtra("video_medium", Album.decode("") + "Templates/" + template + ".mp4")
                .putExtra("video_width_medium", 180).putExtra("video_height_medium", 320).putExtra("video_size_medium", 4370));
    }

    /**
     * A startActivityForResult call is recorded in both Robolectric queues, so the plain queue is
     * drained too. Otherwise a later getNextStartedActivity would return this stale intent instead
     * of the share screen.
     */
    private ShadowActivity.IntentForResult next() {
        ShadowActivity.IntentForResult next = shadowOf(preview).getNextStartedActivityForResult();
        shadowOf(preview).getNextStartedActivity();
        return next;
    }

    /** Asserts that a pixel of a video's first frame has a picture's (or first frame's) colour. */
    private static void assertSameColour(File expected, int ex, int ey, File video, int x, int y) throws IOException {
        // Each sample is the top-left pixel of a 2x2 crop, as three RGB bytes.
        byte[] want = rgb(expected, ex, ey);
        byte[] got = rgb(video, x, y);
        for (int i = 0; i < 3; i++) {
            // The mask with 255 reads the signed byte as 0..255 (byte -1 becomes 255). A
            // difference of up to 24 per channel absorbs video encoding loss.
            assertEquals(want[i] & 255, got[i] & 255, 24);
        }
    }

    private static byte[] rgb(File file, int x, int y) throws IOException {
        // Runs ffmpeg from the PATH and crops a 2x2 block with its top-left at (x, y) from the
        // first frame. It writes that block as raw rgb24 to standard output, so the first three
        // bytes read are that pixel's colour.
        return new ProcessBuilder("ffmpeg", "-v", "error", "-i", file.getPath(), "-vf", "crop=2:2:" + x + ":" + y,
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start().getInputStream().readAllBytes();
    }

    @Test
    public void editChangeTemplateAndSave() throws IOException {
        open("Love_1");
        assertSame(SecondScreen.segmentedBitmap, ((BitmapDrawable) preview.cutoutView.getDrawable()).getBitmap());

        preview.editButton.performClick();
        ShadowActivity.IntentForResult edit = next();
        assertEquals(photo.getPath(), edit.intent.getStringExtra("path"));
        ActRestore editor = AppHost.open(edit.intent);
        // Saving before the editor has loaded its bitmap would have nothing to save.
        AppHost.idleUntil(() -> editor.workingBitmap != null);
        editor.saveButton.performClick();
        AppHost.idleUntil(editor::isFinishing);
        // Plays the system's part by giving the preview the editor's result code and intent.
        shadowOf(preview).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Bitmap cutOut = ((BitmapDrawable) preview.cutoutView.getDrawable()).getBitmap();
        // After the edit, the preview shows the editor's static result rather than the 8x8 bitmap
        // from open().
        assertSame(VideoPreview.restoredBitmap, cutOut);
        assertEquals(320, cutOut.getWidth());

        preview.templateButton.performClick();
        ShadowActivity.IntentForResult change = next();
        assertEquals(SecondScreen.class.getName(), change.intent.getComponent().getClassName());
        SecondScreen picker = AppHost.open(change.intent);
        // Taps the picker's second entry (index 1), which the videoUrl check below expects to be
        // Love_2.
        VideoEffectsTest.tap(picker, 1);
        picker.useButton.performClick();
        shadowOf(preview).receiveResult(change.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertFalse(LoadingEffects.debugEnabled);
        assertEquals(Album.decode("") + "Templates/Love_2.mp4", preview.videoUrl);

        preview.saveButton.performClick();
        // Saving renders in the background, so the test waits until the share screen has been
        // started.
        AppHost.idleUntil(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals(Share1.class.getName(), share.getComponent().getClassName());
        // Share1 receives the rendered file's path in EXTRA_TEXT.
        File video = new File(share.getStringExtra(Intent.EXTRA_TEXT));
        // This is the stub server's file for Love_2. The saved video must keep its length to
        // within 100 ms and show its pixels where the cut-out does not cover them.
        File template = new File("stubs/server/Templates/Love_2.mp4");
        assertEquals(AppHost.durationMs(template), AppHost.durationMs(video), 100);
        assertSameColour(template, 90, 10, video, 90, 10); // the template above the cut-out
        assertSameColour(photo, 160, 120, video, 90, 160); // the red photo in the middle
    }

    @Test
    public void aTemplateThatCannotBeDownloadedWarnsAndLetsTheUserRetry() {
        open("Missing_9");
        preview.saveButton.performClick();
        // The edit button stays disabled while the template download is in progress.
        assertFalse(preview.editButton.isEnabled());
        // Save becomes enabled again once the download fails, which is what lets the user retry.
        AppHost.idleUntil(preview.saveButton::isEnabled);
        assertEquals(preview.getString(R.string.internet_warning1), ShadowToast.getTextOfLatestToast());
        // A failed download must not open the share screen.
        assertNull(shadowOf(preview).getNextStartedActivity());
    }
}
