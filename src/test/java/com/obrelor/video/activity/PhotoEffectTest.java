/*
 * Follows Slash1's image-effects path end to end under Robolectric. On first use the button
 * extracts theme6 into dataDir behind a ProgressDialog and then starts a gallery pick. crop()
 * feeds the pick result to Slash1 and runs the uCrop screen it starts, and AppHost.next opens
 * ActPreviewPhoto from the home controller. That screen applies an installed theme's frames, and
 * its save button leads to VideoScreenShowDwn, which renders the video and starts Share1. ffprobe,
 * run as an external process found on the PATH, checks the rendered streams.
 */
package com.obrelor.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;
import com.video.maker.activity.ActPreviewPhoto;
import com.video.maker.activity.VideoScreenShowDwn;
import com.yalantis.ucrop.UCropActivity;

import app.model.FileUtils;
import host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

/** Slash1's image effects: gallery pick, square crop, ActPreviewPhoto with a theme, the video. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEffectTest {

    /**
     * The controller is kept, not only the activity, because AppHost.next takes a controller to
     * open the screen that activity started.
     */
    private ActivityController<Slash1> homeScreen;
    private Slash1 home;

    @Before
    public void home() {
        AppHost.device();
        // setup() takes Slash1 through create, start and resume, so its buttons respond to clicks.
        homeScreen = Robolectric.buildActivity(Slash1.class).setup();
        home = homeScreen.get();
    }

    @Test
    public void photoUnderThemeBecomesVideoAndShare() throws Exception {
        home.findViewById(R.id.act_home_image_effects).performClick();
        // Waits because on first use the click extracts theme6 in the background before it starts
        // the pick.
        AppHost.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent pick = shadowOf(home).getNextStartedActivity();
        // red.jpg is 320x240: its centred square is 240 px, under uCrop's 480 px limit.
        crop(pick, mediaUri("Camera/red.jpg"));
        // The crop result makes Slash1 start ActPreviewPhoto; AppHost.next opens it.
        ActivityController<ActPreviewPhoto> previewScreen = AppHost.next(homeScreen);
        ActPreviewPhoto screen = previewScreen.get();
        // The cropped file's path arrives as the "strIMagePath" extra.
        File cropped = new File(screen.getIntent().getStringExtra("strIMagePath"));
        try (DataInputStream in = new DataInputStream(new FileInputStream(cropped))) {
            assertEquals(0xFFD8, in.readUnsignedShort()); // a JPEG
        }
        BitmapFactory.Options photo = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image size from the header, without decoding pixels.
        photo.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), photo);
        // The centred square of a 320x240 source is 240x240.
        assertEquals(240, photo.outWidth);
        assertEquals(240, photo.outHeight);

        ImageView shown = screen.findViewById(R.id.imgPreview);
        // The preview holds the cropped bitmap at its full 240 px width.
        assertEquals(240, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        // The list is the store and the one installed theme, theme6, which is applied at once.
        String theme6 = new File(home.dataDir, "theme6").getAbsolutePath() + "/";
        RecyclerView themes = screen.findViewById(R.id.rvThemes);
        assertEquals(2, themes.getAdapter().getItemCount());
        assertEquals(theme6, LoadingEffects.instance.selectedEffect);
        // The five frame paths match the five images extracted into theme6/image.
        assertEquals(5, screen.framePaths.size());
        // The looper's clock moves only when told; one frame per ~67 ms cycles through all 5.
        Set<Integer> shownFrames = new TreeSet<>();
        // Allows at most 20 steps of 67 ms, about 1.34 s of clock, and stops early once all five
        // indices have been seen.
        for (int i = 0; i < 20 && shownFrames.size() < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(67));
            shownFrames.add(screen.frameIndex);
        }
        // The TreeSet sorts the indices, so the string does not depend on display order;
        // frameIndex runs from 1 to 5.
        assertEquals("[1, 2, 3, 4, 5]", shownFrames.toString());
        ImageView frame = screen.findViewById(R.id.imgFrame);
        // The frame overlay is 480 px wide, the theme's size, whatever the photo's size.
        assertEquals(480, ((BitmapDrawable) frame.getDrawable()).getBitmap().getWidth());

        // Computed before saving: imageDuration times PHOTO_SLIDES minus one second; for example 3
        // s and 5 slides give 14 s.
        float seconds = LoadingEffects.instance.imageDuration * ActPreviewPhoto.PHOTO_SLIDES - 1;
        screen.findViewById(R.id.btnSave).performClick();
        VideoScreenShowDwn maker = AppHost.<VideoScreenShowDwn>next(previewScreen).get();
        // Rendering finishes off the main thread, so the test waits until Share1 has been started.
        AppHost.idleUntil(() -> shadowOf(maker).peekNextStartedActivity() != null);
        Intent share = shadowOf(maker).getNextStartedActivity();
        assertEquals(Share1.class.getName(), share.getComponent().getClassName());
        // Share1 receives the video's path as EXTRA_TEXT.
        File video = new File(share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(video.isFile());
        assertEquals("video,480,480\naudio", ffprobe(video)); // the theme's frame size, and the song
        // seconds * 1000 turns the expected length into milliseconds, and the measured duration
        // may differ by up to 200 ms.
        assertEquals(seconds * 1000, AppHost.durationMs(video), 200);
    }

    @Test
    public void firstUseExtractsTheme6BeforePicking() {
        // @Before builds a fresh Slash1 and nothing has been clicked yet, so theme6 has not been
        // extracted.
        File thumb = new File(home.dataDir, "theme6/thumb.png");
        assertFalse(thumb.exists());
        home.findViewById(R.id.act_home_image_effects).performClick();
        // No pick has been started yet: the click first shows the dialog and extracts.
        assertNull(shadowOf(home).peekNextStartedActivityForResult());
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AppHost.idleUntil(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        assertTrue(thumb.isFile());
        // Extraction writes the five frame images the preview later cycles through.
        assertEquals(5, new File(home.dataDir, "theme6/image").list().length);
        assertFalse(dialog.isShowing());
        IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1008, pick.requestCode);
        // The pick is an ACTION_PICK on the external images URI, started for a result.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // Once extracted, the button picks at once.
        home.findViewById(R.id.act_home_image_effects).performClick();
        // No waiting is needed here: with the theme present, the pick is started during the click
        // itself.
        assertEquals(1008, shadowOf(home).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void themeOfThreeFramesApplies() {
        // Writes a second theme, "three", with a thumbnail and three frames under getThemesDir.
        File theme = new File(FileUtils.getThemesDir(home), "three");
        AppHost.figure(new File(theme, "thumb.png"), 32, 32, 0, 0, 8, 8);
        for (int i = 0; i < 3; i++) {
            AppHost.figure(new File(theme, "image/d" + i + ".png"), 48, 48, i, i, 8, 8);
        }
        // Opens ActPreviewPhoto directly with a plain file path, skipping the pick and the crop.
        Intent open = new Intent(home, ActPreviewPhoto.class).putExtra("strIMagePath", new File(AppHost.MEDIA, "Camera/red.jpg").getPath());
        ActPreviewPhoto screen = Robolectric.buildActivity(ActPreviewPhoto.class, open).setup().get();
        // The newly written theme is the one selected, and its three frames take the place of
        // theme6's five.
        assertEquals(theme.getAbsolutePath() + "/", LoadingEffects.instance.selectedEffect);
        assertEquals(3, screen.framePaths.size());
    }

    /** Gives Slash1 the gallery's pick, runs the crop screen it starts and gives Slash1 its result. */
    private void crop(Intent pick, Uri photo) {
        // Delivers RESULT_OK with the photo's content URI as data, as a gallery would.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), request.getComponent().getClassName());
        // AppHost.open runs the crop screen, which must finish with RESULT_OK without any user
        // input.
        Activity crop = AppHost.open(request);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Hands the crop screen's own result code and intent back to Slash1, which then starts
        // ActPreviewPhoto.
        shadowOf(home).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    private Uri mediaUri(String file) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String path = new File(AppHost.MEDIA, file).getPath();
        // Finds the MediaStore row whose _data column equals the file's path and builds a content
        // URI from its _id.
        try (Cursor cursor = home.getContentResolver().query(images, new String[] {"_id"}, "_data = ?", new String[] {path}, null)) {
            // Fails if the media store has no row for that file.
            assertTrue(cursor.moveToFirst());
            return ContentUris.withAppendedId(images, cursor.getLong(0));
        }
    }

    private static String ffprobe(File video) throws IOException, InterruptedException {
        // "-v error" silences everything but errors, show_entries prints codec_type, width and
        // height per stream, and csv=p=0 drops section names, so a video and an audio stream print
        // "video,480,480" then "audio".
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height",
                "-of", "csv=p=0", video.getPath()).start();
        // Reads the output to the end before waitFor, so the process cannot stall on a full pipe;
        // trim drops the final newline.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        // A non-zero exit, such as for an unreadable file, fails the test.
        assertEquals(0, process.waitFor());
        return out;
    }
}
