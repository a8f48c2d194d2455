/*
 * Robolectric tests of app-wide behaviour, built on the device set up by AppHost.device(). The
 * first test compares the albums LoadingEffects builds for effects and for the picker with a walk
 * of AppHost.MEDIA. The referrer tests hand the install-referrer broadcast straight to the
 * receiver named in the manifest. They then check default SharedPreferences and LoadingEffects'
 * local ACTION_UPDATE_DATA queue, which Splash1 joins only while resumed. The last test finds
 * AppOpenManager among the Application's activity lifecycle callbacks and watches its loadCallback
 * change when Splash1 goes to the background and comes back.
 */
package com.video.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.lormetor.heart.effect.video.maker.music.photo.animation.Splash1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.model.Effect;
import app.model.EffectItem;
import host.AppHost;

/** The device's photos by album for both pickers, the install referrer, the app-open ad. */
@RunWith(RobolectricTestRunner.class)
public class AppLevelTest {

    private static Intent referrer(String value) {
        // The action and the "referrer" extra of the install-referrer broadcast the manifest
        // registers a receiver for.
        return new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", value);
    }

    /** Delivers the broadcast to the receiver the manifest names for it, as the system would. */
    private static void deliver(Application app, Intent intent) throws Exception {
        // Resolves the receiver from the manifest and calls onReceive directly on the test thread;
        // get(0) throws if nothing is registered for the action.
        String name = app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name;
        ((BroadcastReceiver) Class.forName(name).getConstructor().newInstance()).onReceive(app, intent);
    }

    /** The receivers of the local broadcasts queued and not yet handed out. */
    private static List<BroadcastReceiver> pending(Application app) {
        List<BroadcastReceiver> receivers = new ArrayList<>();
        // Reads LocalBroadcastManager's private queue of broadcasts that were sent but not yet run
        // on the main looper; each entry holds an intent and receiver records.
        for (Object broadcast : ReflectionHelpers.<List<Object>>getField(LocalBroadcastManager.getInstance(app), "mPendingBroadcasts")) {
            // Any queued broadcast other than ACTION_UPDATE_DATA fails the test at once.
            assertEquals("ACTION_UPDATE_DATA", ReflectionHelpers.<Intent>getField(broadcast, "intent").getAction());
            ReflectionHelpers.<List<Object>>getField(broadcast, "receivers").forEach(record -> receivers.add(ReflectionHelpers.getField(record, "receiver")));
        }
        return receivers;
    }

    @Test
    public void photosByAlbumNewestFirstWithoutGifs() throws Exception {
        AppHost.device();
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        // Robolectric only records the activity Splash1 starts, so AppHost.open launches it before
        // LoadingEffects.instance is read.
        splash.findViewById(R.id.img_app_start).performClick();
        AppHost.open(shadowOf(splash).getNextStartedActivity());

        Map<String, List<String>> albums = new LinkedHashMap<>();
        // Expected albums: only .jpg and .png files, sorted by path and then stably by
        // lastModified, newest first, so files with equal times keep path order.
        try (Stream<java.nio.file.Path> files = Files.walk(AppHost.MEDIA.toPath())) {
            files.map(java.nio.file.Path::toFile).filter(f -> f.getName().matches(".*\\.(jpg|png)")).sorted() // no GIF
                    .sorted(Comparator.comparingLong(File::lastModified).reversed())
                    .forEach(f -> albums.computeIfAbsent(f.getParentFile().getName(), k -> new ArrayList<>()).add(f.getPath()));
        }
        LoadingEffects app = LoadingEffects.instance;
        Map<String, List<String>> effects = new LinkedHashMap<>();
        for (String bucket : app.effectBucketIds) {
            List<EffectItem> items = app.getEntriesInBucket(bucket);
            // Each bucket is keyed by its first item's title here, and by its first item's name
            // for the picker below.
            effects.put(items.get(0).title, items.stream().map(i -> i.path).collect(Collectors.toList()));
        }
        Map<String, List<String>> picker = new LinkedHashMap<>();
        for (String bucket : app.pickerBucketIds) {
            List<Effect> items = app.getPhotosInBucket(bucket);
            picker.put(items.get(0).name, items.stream().map(i -> i.path).collect(Collectors.toList()));
        }
        // Entry lists are compared rather than maps, because Map equality ignores order.
        assertEquals(new ArrayList<>(albums.entrySet()), new ArrayList<>(effects.entrySet()));
        assertEquals(new ArrayList<>(albums.entrySet()), new ArrayList<>(picker.entrySet()));
    }

    @Test
    public void referrerIsStoredAndReachesTheResumedLauncher() throws Exception {
        Application app = AppHost.device();
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        // Taken before delivery, so the stored REFERRER_DATE must fall inside the delivery window.
        long before = System.currentTimeMillis();
        deliver(app, referrer("utm_source=host"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("utm_source=host", prefs.getString("REFERRER_DATA", null));
        long stored = prefs.getLong("REFERRER_DATE", 0);
        assertTrue(stored >= before && stored <= System.currentTimeMillis());
        // The resumed launcher's receiver is queued; idling the main looper runs the queue, and an
        // empty queue afterwards shows it was delivered.
        assertTrue(pending(app).contains(splash.updateReceiver));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pending(app).isEmpty());
    }

    @Test
    public void referrerKeptOnceAndPausedLauncherGetsNothing() throws Exception {
        Application app = AppHost.device();
        // Splash1 is paused before any referrer arrives.
        ActivityController<Splash1> launcher = Robolectric.buildActivity(Splash1.class).setup().pause();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        deliver(app, referrer("first"));
        long first = prefs.getLong("REFERRER_DATE", 0);
        // Waits until the clock has passed the first stored time, so a second write of
        // REFERRER_DATE would show as a different value.
        AppHost.idleUntil(() -> System.currentTimeMillis() > first);
        deliver(app, referrer("second"));
        assertEquals("first", prefs.getString("REFERRER_DATA", null));
        assertEquals(first, prefs.getLong("REFERRER_DATE", 0));
        // A paused launcher's receiver is never queued for ACTION_UPDATE_DATA.
        assertFalse(pending(app).contains(launcher.get().updateReceiver));
    }

    @Test
    public void appOpenAdIsAskedForWhenTheAppComesToTheFront() {
        Application app = AppHost.device();
        LoadingEffects.adsDisabled = false;
        AppOpenManager manager = null;
        // Scans the Application's private list of lifecycle callbacks; the last AppOpenManager
        // found wins, and with none, manager stays null and the next assertion throws.
        for (Object callback : ReflectionHelpers.<List<Object>>getField(app, "mActivityLifecycleCallbacks")) {
            manager = callback instanceof AppOpenManager ? (AppOpenManager) callback : manager;
        }
        ActivityController<Splash1> splash = Robolectric.buildActivity(Splash1.class).setup();
        assertSame(splash.get(), manager.currentActivity);
        // Kept only for identity, so a later new request shows as a different object.
        Object request = manager.loadCallback;
        splash.pause().stop(); // to the background
        // A second in the background must not replace the request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(request, manager.loadCallback);
        splash.restart().start().resume(); // and back to the front
        assertNotNull(manager.loadCallback);
        // Coming back to the front creates a new loadCallback, meaning a fresh ad request.
        assertNotSame(request, manager.loadCallback);
        AppHost.idleFor(200);
        // Two hundred milliseconds later no ad has been stored in appOpenAd.
        assertNull(manager.appOpenAd);
    }
}
