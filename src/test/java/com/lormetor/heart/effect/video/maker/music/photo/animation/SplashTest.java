/*
 * Tests the launcher Splash1 with the storage permissions either granted or denied.
 * withoutPermission() denies both permissions before building the activity and checks that the
 * screen asks for them at once. answer() then plays the system's reply by returning a result to
 * the permission-request activity that Robolectric recorded. The tests cover a plain start, a
 * denial and the dialog's two buttons, a request the system cancels, and a grant after which
 * LoadingEffects scans the device photos.
 */
package com.lormetor.heart.effect.video.maker.music.photo.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.obrelor.video.activity.Slash1;
import com.video.maker.LoadingEffects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

import app.model.EffectItem;
import host.AppHost;

/** The launcher, its permission request, the denial dialog and the start button. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The order matters: requestedPermissions is compared in this order, and answer() sends the
     * names in this order beside their results.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** The launcher on a device where the user has not granted storage yet: it asks at once. */
    private static Splash1 withoutPermission() {
        // Permissions are denied before the activity is built, so setup() runs with storage
        // missing.
        shadowOf(AppHost.device()).denyPermissions(STORAGE);
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        assertArrayEquals(STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        return splash;
    }

    /** The user's answer to the permission request the screen has just started, as the system returns it. */
    private static void answer(Splash1 splash, int result) {
        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS; reading it here also takes it off the queue.
        Intent request = shadowOf(splash).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        // Both entries carry the same result, so one call grants or denies both permissions
        // together.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result});
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, answer);
    }

    @Test
    public void startOpensHome() {
        AppHost.device();
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        // AppHost.device() alone leaves storage granted, so the screen makes no request.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        splash.findViewById(R.id.img_app_start).performClick();
        assertEquals(Slash1.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Start opens home and finishes the launcher.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void denialShowsDialogWhoseButtonsDismissOrOpenSettings() {
        Splash1 splash = withoutPermission();
        answer(splash, PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // This dialog button only closes the dialog.
        dialog.findViewById(R.id.permission6).performClick();
        assertFalse(dialog.isShowing());

        // With storage still denied, Start asks again instead of opening home; the answer() below
        // consumes that new request.
        splash.findViewById(R.id.img_app_start).performClick();
        assertFalse(splash.isFinishing());
        answer(splash, PackageManager.PERMISSION_DENIED);
        dialog = ShadowDialog.getLatestDialog();
        // The other button closes the dialog and opens the system's details page for this package.
        dialog.findViewById(R.id.permission7).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
    }

    /** A request the system interrupts returns no results: no dialog, and the start button asks again. */
    @Test
    public void interruptedRequestShowsNoDialog() {
        Splash1 splash = withoutPermission();
        // The result is a canceled code with no intent, so no permission results reach the screen.
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(ShadowDialog.getLatestDialog());
        splash.findViewById(R.id.img_app_start).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void grantLoadsTheDevicePhotos() {
        Splash1 splash = withoutPermission();
        // Nothing has been loaded before the grant.
        assertNull(LoadingEffects.instance.effectImages);
        // The grant is applied before answering, so a permission check made during the answer sees
        // storage granted.
        shadowOf(splash.getApplication()).grantPermissions(STORAGE);
        answer(splash, PackageManager.PERMISSION_GRANTED);
        assertNull(ShadowDialog.getLatestDialog());
        Set<String> loaded = new TreeSet<>();
        // Paths from every bucket are gathered into sorted sets, so order does not matter and
        // equality also shows that nothing else was loaded.
        for (String bucket : LoadingEffects.instance.effectBucketIds) {
            for (EffectItem item : LoadingEffects.instance.getEntriesInBucket(bucket)) {
                loaded.add(item.path);
            }
        }
        Set<String> photos = new TreeSet<>();
        // The fake device holds three photos in two folders.
        for (String name : new String[]{"Camera/red.jpg", "Camera/blue.jpg", "Trips/green.jpg"}) {
            photos.add(new File(AppHost.MEDIA, name).getPath());
        }
        assertEquals(photos, loaded);
    }
}
