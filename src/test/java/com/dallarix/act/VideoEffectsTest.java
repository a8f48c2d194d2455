/*
 * Drives the app's video-effects flow under Robolectric, from the home screen's button through the
 * template screen to the video preview. Each test follows the sequence the static helpers share.
 * effects opens the screen and tap picks a grid template. use presses Use and returns the pick
 * intent. answer returns a photo as the pick's result and yields the next screen started. AppHost
 * sets up the device and network, and idleUntil waits for conditions met by background work.
 */
package com.dallarix.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dallarix.album.PhotoSelectionActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.obrelor.video.activity.Album;
import com.obrelor.video.activity.Slash1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import host.AppHost;

/** Slash1's video effects, the template grid and sheet, a photo pick, the cut-out. */
@RunWith(RobolectricTestRunner.class)
public class VideoEffectsTest {

    /** Taps video effects on the home screen; returns the screen it opened, or null. */
    static SecondScreen effects() {
        // setup runs the home screen through create, start and resume before the click.
        Slash1 home = Robolectric.buildActivity(Slash1.class).setup().get();
        home.findViewById(R.id.btn_video_effects).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // With no started intent the home screen refused, as it does offline.
        return next == null ? null : AppHost.open(next);
    }

    /** Taps a template of the grid (Data/Love.txt's four). */
    static void tap(SecondScreen screen, int position) {
        // Waits until the grid has laid out all four rows, so getChildAt(position) finds one.
        AppHost.idleUntil(() -> screen.recyclerView != null && screen.recyclerView.getChildCount() == 4);
        screen.recyclerView.getChildAt(position).findViewById(R.id.click).performClick();
    }

    /** Taps Use; returns the photo pick it starts. */
    static Intent use(SecondScreen screen) {
        screen.useButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // Drains the started-activity queue, so answer's peek sees only the screen started after
        // the result.
        shadowOf(screen).getNextStartedActivity();
        // The result must come back under this request code.
        assertEquals(2040, pick.requestCode);
        return pick.intent;
    }

    /** The photo picker answers with this file; returns the screen it opens next. */
    static Intent answer(SecondScreen screen, Intent pick, String photo) {
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("imgUrl", photo));
        // The preview starts after background work, so the test waits for it instead of checking
        // at once.
        AppHost.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void templateAndPhotoOpenVideoPreview() {
        AppHost.device();
        SecondScreen screen = effects();
        assertEquals(18, screen.tabLayout.getTabCount());
        AppHost.idleUntil(() -> screen.templateAdapter != null);
        Object firstGrid = screen.templateAdapter;
        // The new adapter object shows that the reload finished.
        screen.tabLayout.getTabAt(9).select(); // another category reloads the grid
        AppHost.idleUntil(() -> screen.templateAdapter != firstGrid);
        tap(screen, 0);
        View thumbnailLoading = screen.recyclerView.getChildAt(0).findViewById(R.id.progres);
        AppHost.idleUntil(() -> thumbnailLoading.getVisibility() == View.GONE); // from the content server
        assertNotEquals(BottomSheetBehavior.STATE_HIDDEN, screen.bottomSheet.getState());
        assertEquals(View.VISIBLE, screen.loadingContainer.getVisibility());
        AppHost.idleUntil(() -> screen.loadingContainer.getVisibility() == View.GONE); // the player is ready
        assertEquals(View.VISIBLE, screen.useButton.getVisibility());

        Intent pick = use(screen);
        PhotoSelectionActivity photos = AppHost.open(pick);
        AppHost.idleUntil(() -> photos.photoGrid.getChildCount() > 0);
        photos.photoGrid.getChildAt(0).performClick();
        // The picker's own result supplies a real photo path for answer.
        String photo = shadowOf(photos).getResultIntent().getStringExtra("imgUrl");

        Intent preview = answer(screen, pick, photo);
        assertEquals(VideoPreview.class.getName(), preview.getComponent().getClassName());
        assertEquals(photo, preview.getStringExtra("Selected_Path"));
        assertEquals(Album.decode("") + "Templates/Love_1.mp4", preview.getStringExtra("video_medium"));
        // The template's medium video extras, passed on as the screen received them.
        assertEquals(180, preview.getIntExtra("video_width_medium", 0));
        assertEquals(320, preview.getIntExtra("video_height_medium", 0));
        assertEquals(4370, preview.getIntExtra("video_size_medium", 0));
        assertEquals("Love_1.mp4", preview.getStringExtra("File_Name"));
        Bitmap picked = BitmapFactory.decodeFile(photo); // opaque, so the figure is all of it
        assertEquals(picked.getWidth(), SecondScreen.segmentedBitmap.getWidth());
        assertEquals(picked.getHeight(), SecondScreen.segmentedBitmap.getHeight());
    }

    @Test
    public void cutOutIsCroppedToTheFigure() {
        AppHost.device();
        SecondScreen screen = effects();
        tap(screen, 1);
        File photo = AppHost.figure(new File("target/figure.png").getAbsoluteFile(), 40, 30, 10, 5, 20, 20);
        Intent preview = answer(screen, use(screen), photo.getPath());
        assertEquals("Popular_2.mp4", preview.getStringExtra("File_Name"));
        // The cut-out is expected to be cropped to the 20 x 20 figure, whose top-left pixel is
        // red.
        assertEquals(20, SecondScreen.segmentedBitmap.getWidth());
        assertEquals(20, SecondScreen.segmentedBitmap.getHeight());
        assertEquals(Color.RED, SecondScreen.segmentedBitmap.getPixel(0, 0));
    }

    @Test
    public void proTemplateShowsProControlsAndTheSheetReplays() {
        AppHost.device();
        SecondScreen screen = effects();
        tap(screen, 2);
        assertEquals(View.GONE, screen.useButton.getVisibility());
        assertEquals(View.VISIBLE, screen.proController.getVisibility());
        screen.unlockWithAdButton.performClick(); // no ad fills, so nothing unlocks
        assertNull(shadowOf(screen).getNextStartedActivity());

        InstrumentationRegistry.getInstrumentation().callActivityOnStop(screen); // the player ends
        assertEquals(View.VISIBLE, screen.replayContainer.getVisibility());
        // Tapping the templates view hides the replay overlay again.
        screen.templates.performClick();
        assertEquals(View.GONE, screen.replayContainer.getVisibility());
    }

    @Test
    public void offlineWarns() {
        AppHost.device();
        SecondScreen screen = effects();
        AppHost.network(false);
        // Tapping with the network off warns and leaves the sheet hidden.
        tap(screen, 0);
        assertEquals(screen.getString(R.string.internet_warning1), ShadowToast.getTextOfLatestToast());
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, screen.bottomSheet.getState());

        // The home screen's button also refuses offline, with its own toast.
        assertNull(effects());
        assertEquals("Please on your DATA or WI-FI connection to run this feature.", ShadowToast.getTextOfLatestToast());
    }
}
