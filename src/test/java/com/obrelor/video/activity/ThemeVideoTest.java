/*
 * Robolectric tests that drive Maker1 on a two-slot magic theme and follow its output to Share1.
 * Before each test, open() copies the theme zip into the Love folder under the base path, unzips
 * it with Slash1.unzip and points LoadingEffects.instance.tempDir at the folder, all before Maker1
 * is built. pick() fills a slot through the Photos activity. It takes the for-result intent Maker1
 * started, launches Photos itself with AppHost.open, taps the album, the photos and Done, and then
 * hands Photos' result back to Maker1 by hand. Checks read Maker1.paths, the toasts and the video
 * file named in the share intent. The video is measured with ffmpeg.
 */
package com.obrelor.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.model.Effect;
import app.model.FileUtils;
import host.AppHost;

/** Maker1 on a downloaded magic theme: its slots filled from Photos, Save makes the video for Share1. */
@RunWith(RobolectricTestRunner.class)
public class ThemeVideoTest {

    /**
     * Rebuilt by open() for every test, so no slot choices carry over between tests.
     */
    Maker1 maker;

    /** Maker1 as Preview opens it, on the content server's two-slot theme unzipped into the Love folder. */
    @Before
    public void open() throws Exception {
        // The theme folder sits beside the zip it is unzipped from, both inside the Love folder
        // under the device base path.
        File theme = new File(FileUtils.getBasePath(AppHost.device()) + FileUtils.loveFolder, "love_heart_rise");
        File zip = new File(theme.getPath() + ".zip"); // unzip deletes the zip, as after a download
        // Files.copy does not create parent directories, so the Love folder must exist first.
        theme.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/LoveMagic/Love_1/love_heart_rise.zip").toPath(), zip.toPath());
        Slash1.unzip(zip, theme);
        // Set before the activity is built, so setup(), which runs create, start and resume,
        // already sees the unzipped theme path.
        LoadingEffects.instance.tempDir = theme.getPath();
        maker = Robolectric.buildActivity(Maker1.class).setup().get();
    }

    /**
     * Lets layout run for 50 ms first, because findViewHolderForAdapterPosition returns null for a
     * row that is not laid out yet, and itemView would then throw.
     */
    static View row(RecyclerView list, int position) {
        AppHost.idleFor(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a slot; in the Photos screen it opens, taps the album, then the named photos, then Done. */
    Photos pick(int slot, String album, String... names) {
        row(maker.findViewById(R.id.rvSlots), slot).performClick();
        // Robolectric only records a started activity, so the test takes the request itself; 102
        // is the request code Maker1 uses for a slot.
        IntentForResult request = shadowOf(maker).getNextStartedActivityForResult();
        assertEquals(102, request.requestCode);
        // Cleared so that later checks of started activities, such as the wait for Share1 after
        // Save, never see this Photos request.
        shadowOf(maker).clearNextStartedActivities();
        Photos photos = AppHost.open(request.intent);
        RecyclerView albums = photos.findViewById(R.id.rvAlbums);
        // Clicks every album row whose title matches, so two albums with the same title would both
        // be tapped.
        for (int i = 0; i < albums.getAdapter().getItemCount(); i++) {
            if (album.equals(((TextView) row(albums, i).findViewById(R.id.txtALbum)).getText().toString())) {
                row(albums, i).findViewById(R.id.mView1).performClick();
            }
        }
        // Each photo's adapter position is found by file name in Photos' own bucket list; a name
        // that is absent runs i past the end and get throws.
        List<Effect> shown = photos.effects.getPhotosInBucket(photos.effects.currentBucketId);
        for (String name : names) {
            int i = 0;
            while (!new File(shown.get(i).path).getName().equals(name)) {
                i++;
            }
            View cell = row(photos.findViewById(R.id.rvPhotos), i);
            // Taps the cell only after its imgselect image has a drawable, so the click reaches a
            // bound cell.
            AppHost.idleUntil(() -> ((ImageView) cell.findViewById(R.id.imgselect)).getDrawable() != null);
            cell.findViewById(R.id.mView1).performClick();
        }
        photos.findViewById(R.id.txtDone).performClick();
        // Robolectric does not deliver results between activities, so Photos' result code and
        // intent are passed to Maker1 under the original request intent.
        shadowOf(maker).receiveResult(request.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        return photos;
    }

    /** The slot's picture is the template's 240 x 240, in the photo's colour. */
    void assertSlot(int slot, int colour) {
        Bitmap picture = BitmapFactory.decodeFile(maker.paths.get(slot));
        assertEquals(240, picture.getWidth());
        assertEquals(240, picture.getHeight());
        // Green is not compared; for Color.RED the red channel must be within 8 of 255 and the
        // blue within 8 of 0.
        int pixel = picture.getPixel(120, 120); // a JPEG's colours are near, not exact
        assertEquals(Color.red(colour), Color.red(pixel), 8);
        assertEquals(Color.blue(colour), Color.blue(pixel), 8);
    }

    /** The video's mean colour (r, g, b) at a second, as ffmpeg decodes it. */
    static int[] colour(File video, int second) throws Exception {
        // The frame at the given second is scaled to 1 x 1, so its single pixel is the frame's
        // average colour, written as three raw RGB bytes to stdout.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(second), "-i", video.getPath(),
                "-frames:v", "1", "-vf", "scale=1:1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = ffmpeg.getInputStream().readAllBytes();
        // The mask 255 turns Java's signed bytes into 0 to 255.
        return new int[] {rgb[0] & 255, rgb[1] & 255, rgb[2] & 255};
    }

    @Test
    public void slotsFilledFromPhotosBecomeThemeVideo() throws Exception {
        RecyclerView slots = maker.findViewById(R.id.rvSlots);
        assertEquals(2, slots.getAdapter().getItemCount());
        // Slot 1 is filled first: row 0's selectImg stays GONE while slot 0 is still empty, and
        // turns VISIBLE only once slot 0 gets a photo.
        pick(1, "Camera", "blue.jpg");
        assertEquals(View.GONE, row(slots, 0).findViewById(R.id.selectImg).getVisibility());
        pick(0, "Camera", "red.jpg");
        assertEquals(View.VISIBLE, row(slots, 0).findViewById(R.id.selectImg).getVisibility());
        assertSlot(0, Color.RED);
        assertSlot(1, Color.BLUE);

        List<String> shown = new ArrayList<>();
        maker.findViewById(R.id.txtSave).performClick();
        // Every idle step records the progress text; add always returns true, so the wait ends
        // only when Share1 is started.
        AppHost.idleUntil(() -> shown.add(maker.progressText.getText().toString()) && shadowOf(maker).peekNextStartedActivity() != null);
        String last = shown.get(shown.size() - 1);
        // The last text seen must lie between 90 and 100 percent, for example "Saving Video 97 %".
        assertTrue(last, last.matches("Saving Video (9\\d|100) %"));
        Intent share = shadowOf(maker).getNextStartedActivity();
        assertEquals(Share1.class.getName(), share.getComponent().getClassName());
        File video = new File(share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(6000, AppHost.durationMs(video), 200); // 3 s per photo
        assertEquals(6000, AppHost.durationMs(video, "a"), 200); // the song loops to cover it
        // Second 1 falls in slot 0's three seconds and second 4 in slot 1's, so red then blue
        // proves the slot order is kept in the video.
        int[] first = colour(video, 1);
        int[] second = colour(video, 4);
        assertTrue(first[0] > 200 && first[2] < 60);
        assertTrue(second[2] > 200 && second[0] < 60);
    }

    /** A slot picked again opens Photos with nothing selected; a second photo in one pick is refused. */
    @Test
    public void secondPickReplacesSlotAndTakesOnePhoto() {
        pick(0, "Camera", "red.jpg");
        assertSlot(0, Color.RED);
        // Blue is tapped first and taken; red, the second tap in the same visit, is refused, even
        // though it was the slot's previous photo.
        pick(0, "Camera", "blue.jpg", "red.jpg");
        assertEquals("Only One Photo Allow!", ShadowToast.getTextOfLatestToast());
        assertSlot(0, Color.BLUE);
        assertEquals("", maker.paths.get(1));
    }

    /** Save with an empty slot asks for the photo and makes no video. */
    @Test
    public void saveWaitsForEverySlot() {
        pick(0, "Camera", "red.jpg");
        maker.findViewById(R.id.txtSave).performClick();
        assertEquals("Select a photo for every slot", ShadowToast.getTextOfLatestToast());
        // Save stays enabled after the refusal, so the user can tap it again.
        assertTrue(maker.findViewById(R.id.txtSave).isEnabled());
        // Idling 300 ms gives any background save time to start an activity; since pick() cleared
        // the Photos request, anything recorded here would come from Save.
        AppHost.idleFor(300);
        assertNull(shadowOf(maker).getNextStartedActivity());
    }
}
