/*
 * Robolectric tests of the photo slideshow, walking the app's own screens. select() taps "video
 * create" on Slash1, which must first extract theme6 into its data folder, and then opens
 * ActSelectImage on the Camera album. preview() picks photos by adapter position and moves on to
 * ActPreviewVideo. save() taps Save, waits for VideoScreenShowDwn to start Share1, and returns the
 * video path sent in EXTRA_TEXT. AppHost.next builds the next activity from the intent the
 * previous controller started, because Robolectric only records it. Picks, theme and song are
 * checked through LoadingEffects.instance (recentItems, selectedEffect, musicData, imageDuration),
 * and the video is measured with ffmpeg.
 */
package com.video.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.obrelor.video.activity.ActSong;
import com.obrelor.video.activity.Share1;
import com.obrelor.video.activity.Slash1;
import com.video.maker.LoadingEffects;

import app.model.FileUtils;
import app.video.maker.effects.EffectListener;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

/** The photo slideshow from Slash1's "video create" to the share screen, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowTest {
    /**
     * The song the tests expect in the device's Music folder; ActSong's first row is taken to be
     * this file.
     */
    private static final File SONG = new File(AppHost.MEDIA, "Music/song.mp3");

    @Test
    public void photosThemeAndSongBecomeVideo() throws Exception {
        ActivityController<ActSelectImage> select = select();
        RecyclerView photos = select.get().findViewById(R.id.rvImages);
        assertEquals(2, photos.getAdapter().getItemCount()); // Camera: red.jpg, blue.jpg
        // The same photo can be picked more than once: photo 0 twice and photo 1 once gives three
        // entries in recentItems, and photo 0's badge reads "2".
        tap(photos, 0, R.id.mViewChk);
        tap(photos, 0, R.id.mViewChk);
        tap(photos, 1, R.id.mViewChk);
        assertEquals("2", text(row(photos, 0), R.id.txtChooseBitmap));
        assertEquals(3, LoadingEffects.instance.recentItems.size());
        // The third pick gets its own row in the selected strip.
        assertEquals(View.VISIBLE, row(select.get().findViewById(R.id.rvSelected), 2).getVisibility());
        select.get().findViewById(R.id.btnNext).performClick();

        ActivityController<ActPreviewVideo> preview = AppHost.next(select);
        // The arranged list numbers its rows from 1, so position 2 shows "3".
        assertEquals("3", text(row(preview.get().findViewById(R.id.rvArrange), 2), R.id.txtselectimage));
        RecyclerView themes = preview.get().findViewById(R.id.rvThemes);
        assertEquals(3, themes.getAdapter().getItemCount()); // store, none, theme6
        tap(themes, 2, R.id.mViewChk);
        String theme6 = new File(FileUtils.getThemesDir(preview.get()), "theme6").getAbsolutePath() + "/";
        // selectedEffect holds the theme folder's absolute path with a trailing slash.
        assertEquals(theme6, LoadingEffects.instance.selectedEffect);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // After 250 ms frameIndex has reached at least 3, so the theme animation advances on the
        // main looper while the preview is open.
        assertTrue(preview.get().frameIndex >= 3);
        AppHost.idleUntil(() -> ((ImageView) preview.get().findViewById(R.id.imgPreview)).getDrawable() != null);

        preview.get().findViewById(R.id.btnMusic).performClick();
        ActivityController<ActSong> songs = AppHost.next(preview);
        row(songs.get().findViewById(R.id.rvMusic), 0).performClick();
        songs.get().findViewById(R.id.txtDone).performClick();
        // Done finishes ActSong; AppHost.back then returns to the preview, and the chosen song is
        // found in musicData.
        assertTrue(songs.get().isFinishing());
        AppHost.back(preview);
        assertEquals(SONG.getPath(), LoadingEffects.instance.musicData.path);

        File video = save(preview);
        // With a song, three photos give one second less than three image durations; if
        // imageDuration were 2, that would be 5000 ms.
        assertEquals((LoadingEffects.instance.imageDuration * 3 - 1) * 1000, AppHost.durationMs(video), 200);
        int[] corner = pixel(video, 2, 2); // black around the photo, under theme6's pink border
        // Red above 80 and blue above 20 in the corner show the theme overlay drawn over the
        // black.
        assertTrue(corner[0] > 80 && corner[2] > 20);
    }

    @Test
    public void picksAreCountedAndAtLeastThreeGoOn() {
        ActivityController<ActSelectImage> select = select();
        RecyclerView photos = select.get().findViewById(R.id.rvImages);
        RecyclerView strip = select.get().findViewById(R.id.rvSelected);
        tap(photos, 0, R.id.mViewChk);
        tap(photos, 0, R.id.mViewChk);
        select.get().findViewById(R.id.btnNext).performClick();
        // Two picks are refused with a toast, and no preview is started.
        assertEquals("At least 3 images require", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select.get()).getNextStartedActivity());
        // Deleting the first strip row removes one of photo 0's two picks, so its badge drops from
        // 2 to 1.
        tap(strip, 0, R.id.delChooseBitmap);
        assertEquals("1", text(row(photos, 0), R.id.txtChooseBitmap));
        // Two more picks of photo 1 bring the total to three, so Next now opens the preview.
        tap(photos, 1, R.id.mViewChk);
        tap(photos, 1, R.id.mViewChk);
        select.get().findViewById(R.id.btnNext).performClick();

        // From the preview, the strip keeps three: its delete buttons hide.
        ActivityController<ActPreviewVideo> preview = AppHost.next(select);
        preview.get().findViewById(R.id.btnAddImages).performClick();
        ActivityController<ActSelectImage> more = AppHost.next(preview);
        assertEquals(View.GONE, row(more.get().findViewById(R.id.rvSelected), 0).findViewById(R.id.delChooseBitmap).getVisibility());
        more.get().findViewById(R.id.btnNext).performClick();
        // When opened from the preview, Next finishes the picker instead of starting another
        // preview.
        assertTrue(more.get().isFinishing());
    }

    @Test
    public void arrangedListSwapsByDragAndDeletes() {
        // Picks red, blue, red.
        ActivityController<ActPreviewVideo> preview = preview(0, 1, 0);
        RecyclerView list = preview.get().findViewById(R.id.rvArrange);
        String first = LoadingEffects.instance.recentItems.get(0).path;
        View row = row(list, 0);
        float x = row.getWidth() / 2f;
        float y = row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger is held past the long-press timeout, so the row is dragged rather than
        // scrolled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        float over = x + row.getWidth() * 1.5f; // past the middle of the second row
        for (float to : new float[] {x + 1, over}) { // the first move takes the gesture from the row
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, to, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, over, y, 0));
        // Lets the drop and the move animation finish before the order is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(first, LoadingEffects.instance.recentItems.get(1).path);
        // Row numbers follow position, so the moved first photo now shows "2".
        assertEquals("2", text(row(list, 1), R.id.txtselectimage));

        tap(list, 0, R.id.delChooseBitmap);
        // After the delete leaves two rows, row 0's delete button is GONE.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.delChooseBitmap).getVisibility());
    }

    @Test
    public void songRepeatsToCoverVideoWithoutTheme() throws Exception {
        ActivityController<ActPreviewVideo> preview = preview(0, 1, 0, 1);
        EffectListener song = new EffectListener();
        song.path = SONG.getPath();
        song.durationMs = AppHost.durationMs(SONG); // 4 s, shorter than the video
        // The song is set on LoadingEffects directly, without going through the ActSong screen.
        LoadingEffects.instance.setSelectedMusic(song);
        File video = save(preview);
        long length = (long) ((LoadingEffects.instance.imageDuration * 4 - 1) * 1000);
        assertEquals(length, AppHost.durationMs(video), 200);
        // The audio track is as long as the video, although the song is shorter.
        assertEquals(length, AppHost.durationMs(video, "a"), 200);
        int[] corner = pixel(video, 2, 2);
        // Without a theme, the corner stays near black.
        assertTrue(corner[0] < 30 && corner[2] < 30); // no overlay on the black around the photo
    }

    /** Without a song the video is silent, and a frame list left by an interrupted save is not reused. */
    @Test
    public void noSongAndStaleFrameList() throws Exception {
        ActivityController<ActPreviewVideo> preview = preview(0, 1, 0);
        // The video is prepared directly, and VideoScreenShowDwn is then built without a Save tap.
        ActPreviewVideo.prepareVideo(preview.get(), LoadingEffects.instance);
        LoadingEffects.instance.setSelectedMusic(null);
        // Writes a stale video.txt in the work folder, in ffmpeg's concat-list format, naming a
        // file that does not exist; the video must still come out of the current picks.
        Files.write(new File(FileUtils.getWorkDir(preview.get()), "video.txt").toPath(), "file 'gone.jpg'\n".getBytes());
        VideoScreenShowDwn maker = Robolectric.buildActivity(VideoScreenShowDwn.class).setup().get();
        AppHost.idleUntil(() -> shadowOf(maker).peekNextStartedActivity() != null);
        File video = new File(shadowOf(maker).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        // Without a song, the full three image durations are kept, with no second taken off.
        assertEquals(LoadingEffects.instance.imageDuration * 3 * 1000, AppHost.durationMs(video), 200);
        // durationMs returns -1 for the audio stream, which the test takes as no audio track.
        assertEquals(-1, AppHost.durationMs(video, "a"));
    }

    @Test
    public void themeOfThreeFramesAnimates() {
        File theme = new File(FileUtils.getThemesDir(AppHost.device()), "three");
        // Builds a theme named "three" out of a thumbnail and three frames, d0 to d2, in its image
        // folder.
        AppHost.figure(new File(theme, "thumb.png"), 32, 32, 0, 0, 8, 8);
        for (int i = 0; i < 3; i++) {
            AppHost.figure(new File(theme, "image/d" + i + ".png"), 48, 48, i, i, 8, 8);
        }
        ActPreviewVideo preview = Robolectric.buildActivity(ActPreviewVideo.class).setup().get();
        // The new theme is tapped at row 2 of rvThemes.
        tap(preview.findViewById(R.id.rvThemes), 2, R.id.mViewChk);
        assertEquals(3, preview.framePaths.size());
        Set<Integer> shown = new TreeSet<>();
        // The first 70 ms are skipped, and then 30 steps of 20 ms (600 ms) sample frameIndex.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70));
        for (int step = 0; step < 30; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            shown.add(preview.frameIndex);
        }
        // frameIndex counts from 1 and, over those 600 ms, takes each of the theme's three frames.
        assertEquals("[1, 2, 3]", shown.toString()); // d0, d1, d2 in turn
    }

    /** Slash1's first "video create" extracts theme6 and opens the picker on the Camera album. */
    private static ActivityController<ActSelectImage> select() {
        AppHost.device();
        ActivityController<Slash1> home = Robolectric.buildActivity(Slash1.class).setup();
        home.get().findViewById(R.id.act_home_video_create).performClick();
        // The next activity is started only after theme6 has been extracted, so its thumbnail must
        // be on disk by then.
        AppHost.idleUntil(() -> shadowOf(home.get()).peekNextStartedActivity() != null);
        assertTrue(new File(home.get().dataDir, "theme6/thumb.png").isFile());
        ActivityController<ActSelectImage> select = AppHost.next(home);
        RecyclerView albums = select.get().findViewById(R.id.rvAlbums);
        assertEquals(2, albums.getAdapter().getItemCount()); // Camera, Trips (the GIF is left out)
        // Album rows are ordered by their newest photo, so the Camera row is found by its title
        // rather than by position.
        tap(albums, "Camera".equals(text(row(albums, 0), R.id.txtChooseBitmap)) ? 0 : 1, R.id.mViewChk);
        return select;
    }

    /** The preview of the Camera photos picked in that order (0 red, 1 blue), opened the app's way. */
    public static ActivityController<ActPreviewVideo> preview(int... picks) {
        ActivityController<ActSelectImage> select = select();
        // Repeating a position picks that photo again.
        for (int pick : picks) {
            tap(select.get().findViewById(R.id.rvImages), pick, R.id.mViewChk);
        }
        select.get().findViewById(R.id.btnNext).performClick();
        return AppHost.next(select);
    }

    /** Save, then VideoScreenShowDwn makes the video, shows the percent and opens Share1 with it. */
    private static File save(ActivityController<ActPreviewVideo> preview) {
        preview.get().findViewById(R.id.btnSave).performClick();
        VideoScreenShowDwn maker = AppHost.<VideoScreenShowDwn>next(preview).get();
        AppHost.idleUntil(() -> shadowOf(maker).peekNextStartedActivity() != null);
        // The percentage text has a leading space, for example " 97%".
        assertTrue(text(maker.getWindow().getDecorView(), R.id.tv_percentage).matches(" \\d+%"));
        Intent share = shadowOf(maker).getNextStartedActivity();
        assertEquals(Share1.class.getName(), share.getComponent().getClassName());
        return new File(share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static View row(RecyclerView list, int position) {
        // Lets layout run for 50 ms first, because findViewHolderForAdapterPosition returns null
        // for a row not yet laid out.
        AppHost.idleFor(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The RGB of pixel (x, y) one second into the video. */
    private static int[] pixel(File video, int x, int y) throws Exception {
        // Seeks one second in, crops a 2 x 2 block at (x, y) and writes raw RGB; only the block's
        // first pixel is returned.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "1", "-i", video.getPath(), "-frames:v", "1",
                "-vf", "crop=2:2:" + x + ":" + y, "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = ffmpeg.getInputStream().readAllBytes();
        // The exit code is checked before the bytes are used, so a failed decode shows as an
        // assertion rather than an index error.
        assertEquals(0, ffmpeg.waitFor());
        return new int[] {rgb[0] & 255, rgb[1] & 255, rgb[2] & 255};
    }
}
