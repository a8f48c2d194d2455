/*
 * Fakes a user's device for Robolectric tests and the app start: device() starts the content
 * server once per JVM, makes sample media on disk, installs the MediaStore provider over MEDIA,
 * resets the process lifecycle, grants storage, reports a validated network and gives the media
 * player real file lengths. Media and lengths come from the ffmpeg and ffprobe tools, so both must
 * be on the PATH. The screen helpers work in pairs, next then back, and the idle helpers let the
 * main looper and worker threads run between steps.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the tests and the start, no more: the maker's server (ContentServer over
 * stubs/server), the device's MediaStore over a folder of sample photos and songs, a validated
 * network, and the storage permission a user grants.
 */
public final class AppHost {

    /** The folder the MediaStore stand-in lists: two albums of photos, a GIF and a song. */
    public static final File MEDIA = new File("target/host-media").getAbsoluteFile();

    private AppHost() {
    }

    /** Everything a user's device would have; the permission is granted. */
    public static Application device() {
        Application app = RuntimeEnvironment.getApplication();
        server();
        media();
        MediaStoreProvider.defaultFolder = MEDIA;
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        // The system creates the manifest's providers as the process starts, this one among them. Each
        // test is a new process, whose count of started and resumed activities begins at none.
        for (String count : new String[] {"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            // Counters go to 0 and both flags to true, the state of a process with no activity
            // yet, so the first screen's start and resume are dispatched as the app coming to the
            // foreground.
            ReflectionHelpers.setField(ProcessLifecycleOwner.get(), count, count.endsWith("Sent") ? (Object) true : 0);
        }
        // Its onCreate hooks the owner into the application's activity callbacks, which move the
        // counters just reset.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        network(true);
        // The device's player plays an audio file for as long as it lasts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // The path comes from the data source's dataSource field; a 4 s song gives
            // MediaInfo(4000, 0): 4000 ms of play and no preparation delay. An unreadable file
            // gives -1 and so null.
            long ms = durationMs(new File((String) ReflectionHelpers.getField(source, "dataSource")));
            return ms < 0 ? null : new ShadowMediaPlayer.MediaInfo((int) ms, 0);
        });
        return app;
    }

    /** A validated network (online) or none. */
    public static void network(boolean online) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = null;
        // Online adds both INTERNET and VALIDATED; offline clears the active network info as well
        // and leaves the capabilities null.
        if (online) {
            capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        } else {
            shadowOf(manager).setActiveNetworkInfo(null);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** The content server runs once per JVM, on the port of the app's setting (content.server). */
    private static void server() {
        // Set below once a server runs, so later tests in the same JVM reuse it instead of binding
        // the port again.
        if (System.getProperties().get("host.server") != null) {
            return;
        }
        String base = System.getProperty("content.server", "http://127.0.0.1:8765/");
        // The greedy match keeps the digits after the last colon: the default URL gives 8765. A
        // URL with no port is left whole, and parseInt then throws.
        int port = Integer.parseInt(base.replaceAll(".*:(\\d+)/?.*", "$1"));
        try {
            ContentServer server = new ContentServer(port);
            try {
                server.start();
            } catch (java.net.BindException e) { // another run's server may stop mid-run: serve on a free port
                server = new ContentServer(0);
                server.start();
                // Points the setting at the server's own base URL, so code that reads
                // content.server afterwards reaches this server rather than the busy port.
                System.setProperty("content.server", server.getBaseUrl());
            }
            System.getProperties().put("host.server", server.getBaseUrl());
        } catch (IOException e) {
            throw new IllegalStateException("content server", e);
        }
    }

    /** Sample photos (two albums, a GIF) and a song, made once with ffmpeg. */
    private static void media() {
        // The song is made last, so finding it means an earlier run made all five files; after a
        // run cut short, every file is made again.
        if (new File(MEDIA, "Music/song.mp3").isFile()) {
            return;
        }
        run("Camera/red.jpg", "-f", "lavfi", "-i", "color=c=red:s=320x240", "-frames:v", "1");
        run("Camera/blue.jpg", "-f", "lavfi", "-i", "color=c=blue:s=240x320", "-frames:v", "1");
        run("Trips/green.jpg", "-f", "lavfi", "-i", "testsrc=s=320x320", "-frames:v", "1");
        run("Trips/moving.gif", "-f", "lavfi", "-i", "testsrc=s=64x64:d=0.3");
        run("Music/song.mp3", "-f", "lavfi", "-i", "sine=frequency=440:duration=4", "-metadata", "artist=Host", "-metadata", "album=Samples");
    }

    /** A short test-pattern video made with ffmpeg; the device's metadata reader knows its length as ffprobe reads it. */
    public static File video(File file, int seconds) {
        run(file.getAbsolutePath(), "-f", "lavfi", "-i", "testsrc=s=64x64:r=10:d=" + seconds, "-pix_fmt", "yuv420p");
        // The metadata is keyed by the absolute path, so only a data source given that exact
        // string finds it; if ffprobe fails, the duration stored is "-1".
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs(file)));
        return file;
    }

    /** A PNG photo, transparent but for an opaque red box {x, y, w, h} if given: a cut-out figure. */
    public static File figure(File file, int width, int height, int... box) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        // Any box count other than four paints nothing. Box {10, 20, 30, 40} paints x 10 to 39 and
        // y 20 to 59; a box reaching past the image makes setRGB throw.
        for (int x = 0; box.length == 4 && x < box[2]; x++) {
            for (int y = 0; y < box[3]; y++) {
                image.setRGB(box[0] + x, box[1] + y, 0xFFFF0000);
            }
        }
        try {
            file.getParentFile().mkdirs();
            javax.imageio.ImageIO.write(image, "png", file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    private static void run(String out, String... args) {
        // Relative names land under MEDIA; absolute ones, as video() passes, stay as given.
        File file = new File(out).isAbsolute() ? new File(out) : new File(MEDIA, out);
        file.getParentFile().mkdirs();
        // Four fixed words, the arguments, then the output last: ffmpeg -y -v error args... out,
        // where -y overwrites a file left by an earlier run.
        String[] command = new String[args.length + 5];
        command[0] = "ffmpeg";
        command[1] = "-y";
        command[2] = "-v";
        command[3] = "error";
        System.arraycopy(args, 0, command, 4, args.length);
        command[command.length - 1] = file.getPath();
        try {
            if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
                throw new IllegalStateException("ffmpeg failed for " + out);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A media file's length (or with "a" its audio's) in milliseconds as ffprobe reads it, or -1 when it cannot be read. */
    public static long durationMs(File file, String... stream) {
        try {
            List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-of", "csv=p=0", file.getPath(), "-show_entries"));
            // With "a" ffprobe reports the audio stream's duration rather than the container's;
            // csv=p=0 prints the bare number, so "4.000000" becomes 4000.
            command.addAll(stream.length == 0 ? Arrays.asList("format=duration") : Arrays.asList("stream=duration", "-select_streams", stream[0]));
            Process process = new ProcessBuilder(command).start();
            // Output is read before waitFor, so a full pipe cannot keep ffprobe from exiting;
            // several streams or "N/A" fail parseDouble and give -1.
            String out = new String(process.getInputStream().readAllBytes()).trim();
            return process.waitFor() == 0 ? Math.round(Double.parseDouble(out) * 1000) : -1;
        } catch (IOException | InterruptedException | NumberFormatException e) {
            return -1;
        }
    }

    /** Opens the screen an intent names, through its real lifecycle, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, post-create and resume and makes the window visible;
            // only the activity is returned, so its later lifecycle cannot be driven from here.
            // The intent must name its component.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the screen that {@code from} started, and stops {@code from} as the system does when a
     * screen covers it: paused, stopped, its window no longer drawn.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> next(ActivityController<?> from) {
        // Takes and removes the intent the activity started; if none was started this is null and
        // the lookup below throws.
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        from.pause().stop();
        from.get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen {@code next} stopped comes back to the front when the one over it finishes. */
    public static void back(ActivityController<?> to) {
        to.get().getWindow().getDecorView().setVisibility(View.VISIBLE);
        // Expects the stopped state next leaves: restart runs onRestart and onStart, then resume
        // brings the screen to the front.
        to.restart().resume();
    }

    /** Lets the main looper and worker threads run for that many milliseconds of real time. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Runs the main looper (and waits for worker threads) until the condition holds, at most 20 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked first, so one already met returns without idling; each pass
        // drains the main looper, then sleeps 20 ms so worker threads can post their results.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 20 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
