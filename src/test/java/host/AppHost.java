package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.IOException;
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
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        network(true);
        return app;
    }

    /** A validated network (online) or none. */
    public static void network(boolean online) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = null;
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
        if (System.getProperties().get("host.server") != null) {
            return;
        }
        String base = System.getProperty("content.server", "http://127.0.0.1:8765/");
        int port = Integer.parseInt(base.replaceAll(".*:(\\d+)/?.*", "$1"));
        try {
            ContentServer server = new ContentServer(port);
            server.start();
            System.getProperties().put("host.server", server.getBaseUrl());
        } catch (java.net.BindException e) {
            System.getProperties().put("host.server", base); // another run's server serves the same files
        } catch (IOException e) {
            throw new IllegalStateException("content server", e);
        }
    }

    /** Sample photos (two albums, a GIF) and a song, made once with ffmpeg. */
    private static void media() {
        if (new File(MEDIA, "Music/song.mp3").isFile()) {
            return;
        }
        run("Camera/red.jpg", "-f", "lavfi", "-i", "color=c=red:s=320x240", "-frames:v", "1");
        run("Camera/blue.jpg", "-f", "lavfi", "-i", "color=c=blue:s=240x320", "-frames:v", "1");
        run("Trips/green.jpg", "-f", "lavfi", "-i", "testsrc=s=320x320", "-frames:v", "1");
        run("Trips/moving.gif", "-f", "lavfi", "-i", "testsrc=s=64x64:d=0.3");
        run("Music/song.mp3", "-f", "lavfi", "-i", "sine=frequency=440:duration=4", "-metadata", "artist=Host", "-metadata", "album=Samples");
    }

    private static void run(String out, String... args) {
        File file = new File(MEDIA, out);
        file.getParentFile().mkdirs();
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

    /** Opens the screen an intent names, through its real lifecycle, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper and worker threads run for that many milliseconds of real time. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Runs the main looper (and waits for worker threads) until the condition holds, at most 20 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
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
