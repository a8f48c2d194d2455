/*
 * Tests Preview, the screen a Theme1 tile opens. open() uses MagicThemeTest's helpers to tap the
 * first Love tile, and keeps both the started Preview and the feed entry behind that tile, so
 * checks compare the screen with the entry's own fields. Share and Create download from the
 * entry's URLs. served() maps such a URL to its file under stubs/server so bytes and sizes can be
 * compared, and themeFolder() gives where Create unzips. next() and untilDialogCloses() run the
 * looper until background work has started a screen or closed loadingDialog.
 */
package com.obrelor.video.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.sun.net.httpserver.HttpServer;
import com.video.maker.LoadingEffects;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.model.FileUtils;
import app.ui.handlers.ThemeOneImageAdapter;
import host.AppHost;

/** Preview of a magic theme, opened from Theme1's first tile. */
@RunWith(RobolectricTestRunner.class)
public class ThemePreviewTest {

    Preview preview;
    JSONObject entry;

    /** Theme1 as the app opens it, a tap on its first tile, and the Preview that tap starts. */
    void open() throws Exception {
        Theme1 theme1 = MagicThemeTest.theme1();
        ThemeOneImageAdapter grid = (ThemeOneImageAdapter) MagicThemeTest.grid(theme1, R.id.gvView13);
        grid.getView(0, null, null).findViewById(R.id.imgStickerItem).performClick();
        // The entry is looked up by the tapped tile's thumbnail, because the grid shuffles
        // positions.
        entry = MagicThemeTest.entry("Love_1/lovetest.json", grid.paths.get(0));
        preview = AppHost.open(shadowOf(theme1).getNextStartedActivity());
    }

    /** The next screen Preview starts, once its worker has finished. */
    Intent next() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda stores the one it
        // finds in the array instead of polling a second time.
        AppHost.idleUntil(() -> (next[0] = shadowOf(preview).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The content-server stand-in's file behind one of the entry's URLs. */
    File served(String key) throws Exception {
        // Drops the Album.decode("") prefix from the URL: the prefix followed by a/b.zip maps to
        // stubs/server/a/b.zip.
        return new File("stubs/server", entry.getString(key).substring(Album.decode("").length()));
    }

    /** Where Create unzips the entry's theme: base path, category folder, zip name. */
    File themeFolder() throws Exception {
        // The zip's name without ".zip" is the folder: x.zip unpacks into the Love folder under
        // the base path, as x.
        return new File(FileUtils.getBasePath(preview) + FileUtils.loveFolder, served("Filter_Zip").getName().replace(".zip", ""));
    }

    /** Runs the main looper a task at a time (a looping download floods it) until the loading dialog closes, at most 20 s. */
    void untilDialogCloses() throws InterruptedException {
        // Runs one task at a time and sleeps 1 ms between tasks so background threads can
        // progress; it stops once the dialog closes or 20 s have passed.
        for (long end = System.currentTimeMillis() + 20000; preview.loadingDialog.isShowing() && System.currentTimeMillis() < end; Thread.sleep(1)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(preview.loadingDialog.isShowing());
    }

    @Test
    public void playsInfoReportShareCreate() throws Exception {
        open();
        // The player streams straight from the entry's VideoLink URL.
        assertEquals(entry.getString("VideoLink"), ((ExtractorMediaSource) preview.mediaSource).uri.toString());

        preview.findViewById(R.id.ic_info).performClick();
        Dialog info = preview.infoDialog;
        String[] keys = {"Song", "Album", "Artist", "Creditby", "Uploadby", "Description"};
        // ids[i] must show the entry's keys[i]: txtMusicName shows Song and txtMusicNote shows
        // Description.
        int[] ids = {R.id.txtMusicName, R.id.txtMusicALbum, R.id.txtMusicArtist, R.id.txtMusicLience, R.id.txtMusicUserBy, R.id.txtMusicNote};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(entry.getString(keys[i]), ((TextView) info.findViewById(ids[i])).getText().toString());
        }
        ((CheckBox) info.findViewById(R.id.chkCopyRight)).setChecked(true);
        info.findViewById(R.id.btnReportDone).performClick();
        // The report opens a chooser around an email intent.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("Music Name : " + entry.getString("Song") + " : Copyright", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        preview.findViewById(R.id.txtShareVideo).performClick();
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        byte[] video = Files.readAllBytes(served("VideoLink").toPath());
        // The shared video is first downloaded into getVideoDir.
        assertEquals(FileUtils.getVideoDir(preview), preview.outputFile.getParentFile());
        assertArrayEquals(video, Files.readAllBytes(preview.outputFile.toPath()));
        try (InputStream shared = preview.getContentResolver().openInputStream((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(video, shared.readAllBytes());
        }

        // Create shows the download's percentage of the entry's Size, rising to the whole zip.
        List<Integer> shown = new ArrayList<>();
        // Added before Create is pressed, so every status text from the download is recorded.
        preview.statusText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (s.toString().startsWith("Downloading Theme : ")) {
                    // Strips every non-digit: "Downloading Theme : 42%" gives 42.
                    shown.add(Integer.parseInt(s.toString().replaceAll("\\D", "")));
                }
            }
        });
        preview.findViewById(R.id.btnCreateVideo).performClick();
        assertEquals(Maker1.class.getName(), next().getComponent().getClassName());
        long size = Long.parseLong(entry.getString("Size"));
        // The first reading is at most one 1 KiB block as a share of Size: with Size 102400, 1024
        // * 100 / 102400 = 1, so at most 1%.
        assertTrue(shown.get(0) <= 1024 * 100 / size);
        for (int i = 1; i < shown.size(); i++) {
            // The shown percentage never goes down during the download.
            assertTrue(shown.toString(), shown.get(i) >= shown.get(i - 1));
        }
        // The last reading is the whole zip's length as a percentage of Size, with integer
        // division; a zip whose length equals Size ends at 100.
        assertEquals((int) (served("Filter_Zip").length() * 100 / size), (int) shown.get(shown.size() - 1));
        File theme = themeFolder();
        // tempDir names the unzipped theme folder that Maker1 uses.
        assertEquals(theme.getPath(), LoadingEffects.instance.tempDir);
        try (ZipFile zip = new ZipFile(served("Filter_Zip"))) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry file = e.nextElement();
                if (!file.isDirectory()) {
                    // Every file in the zip must be unpacked with its full size.
                    assertEquals(file.getName(), file.getSize(), new File(theme, file.getName()).length());
                }
            }
        }
    }

    /** A theme already unzipped in its category folder opens Maker1 at once, without a download. */
    @Test
    public void createWithThemeThereOpensMakerAtOnce() throws Exception {
        open();
        File frame = new File(themeFolder(), "image/d0.png");
        frame.getParentFile().mkdirs();
        // A one-byte frame is enough for Create to treat the theme as already present.
        Files.write(frame.toPath(), new byte[] {7});
        preview.findViewById(R.id.btnCreateVideo).performClick();
        // No waiting: with the theme present, Maker1 is started during the click.
        assertEquals(Maker1.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertFalse(preview.loadingDialog.isShowing());
        AppHost.idleFor(300);
        // After 300 ms the byte is unchanged, so nothing was downloaded over the frame.
        assertArrayEquals(new byte[] {7}, Files.readAllBytes(frame.toPath()));
        assertEquals(themeFolder().getPath(), LoadingEffects.instance.tempDir);
    }

    /** A share of a missing video, and a theme whose connection breaks mid-download, close the dialog and open nothing. */
    @Test
    public void failedDownloadsCloseTheDialogAndOpenNothing() throws Exception {
        open();
        // Points the share at a file name the test expects the server not to have.
        preview.effectsData.outputName = Album.decode("") + "missing.mp4";
        preview.findViewById(R.id.txtShareVideo).performClick();
        untilDialogCloses();
        assertNull(shadowOf(preview).getNextStartedActivity());

        // Port 0 lets the system choose a free port.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            // A length of 0 means a chunked body of unknown size; 3000 zero bytes are sent and
            // then the handler throws, which breaks the response part way through.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[3000]);
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        broken.start();
        // outputPath holds the theme zip's URL, the Filter_Zip value that Create downloads.
        preview.effectsData.outputPath = "http://127.0.0.1:" + broken.getAddress().getPort() + "/" + served("Filter_Zip").getName();
        preview.findViewById(R.id.btnCreateVideo).performClick();
        untilDialogCloses();
        // The server is stopped only after the dialog has closed, so the failure comes from the
        // broken response and not from the shutdown.
        broken.stop(0);
        assertNull(shadowOf(preview).getNextStartedActivity());
        // The failed download leaves no theme folder behind.
        assertFalse(themeFolder().exists());
    }
}
