/*
 * Drives the magic-theme screens under Robolectric and checks them against the JSON feeds read
 * from stubs/server/LoveMagic. theme1() opens Slash1, clicks its button and opens the activity
 * that click started. grid() then runs the host until that screen's feed task has set a GridView
 * adapter. The tests compare the adapter's thumbnail paths with the feed's Show_Image values, both
 * sorted, because the screens shuffle them. The tests walk the three category tiles into Theme2,
 * check that each Theme2 tile copies its entry into LoadingEffects.instance, point Theme1.jsonUrl
 * at a failing feed, and turn the network off.
 */
package com.obrelor.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.AppSettings;
import app.model.FileUtils;
import app.ui.handlers.ThemeOneImageAdapter;
import app.ui.handlers.ThemeTwoImageAdapter;
import host.AppHost;

/** Slash1's magic theme button, Theme1's Love grid, its three category tiles, and offline. */
@RunWith(RobolectricTestRunner.class)
public class MagicThemeTest {

    /** The entries of a feed of the content-server stand-in, in file order. */
    static JSONArray feed(String path) throws Exception {
        // Reads the whole file as UTF-8; a missing file throws, so the test fails instead of
        // seeing an empty feed.
        String text = new String(Files.readAllBytes(new File("stubs/server/LoveMagic", path).toPath()), "UTF-8");
        // Every "{{base}}" placeholder becomes Album.decode("")'s result, so entry URLs start with
        // the prefix that ThemePreviewTest.served later strips; the entries are the top-level
        // "Applications" array.
        return new JSONObject(text.replace("{{base}}", Album.decode(""))).getJSONArray("Applications");
    }

    /** The feed's entry that a grid shows with this thumbnail. */
    static JSONObject entry(String feed, String image) throws Exception {
        JSONArray entries = feed(feed);
        // Linear search in file order: if two entries share a thumbnail, the earlier one wins.
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).getString("Show_Image").equals(image)) {
                return entries.getJSONObject(i);
            }
        }
        throw new AssertionError("no entry shows " + image);
    }

    /** The thumbnails of a feed's entries, sorted (the screens shuffle them). */
    static List<String> images(JSONArray feed) throws Exception {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < feed.length(); i++) {
            images.add(feed.getJSONObject(i).getString("Show_Image"));
        }
        // Sorting makes the check order-free: feed [b, a] and grid [a, b] both become [a, b],
        // while a missing or duplicated thumbnail still makes the lists differ.
        return sorted(images);
    }

    static List<String> sorted(List<String> list) {
        // Sorts a copy so the adapter's own paths list keeps its shuffled order; sort(null) uses
        // String's natural order.
        List<String> copy = new ArrayList<>(list);
        copy.sort(null);
        return copy;
    }

    /** Waits for the screen's feed task to give the grid its adapter. */
    static ListAdapter grid(Activity screen, int id) {
        GridView grid = screen.findViewById(id);
        // The adapter stays null until the feed has loaded, so reading it without waiting would
        // give null.
        AppHost.idleUntil(() -> grid.getAdapter() != null);
        return grid.getAdapter();
    }

    /** Theme1 as the app opens it: Slash1's magic theme button. */
    static Theme1 theme1() {
        Slash1 home = AppHost.open(new Intent(AppHost.device(), Slash1.class));
        // This click on act_home_rate_us is what starts Theme1.
        home.findViewById(R.id.act_home_rate_us).performClick();
        // getNextStartedActivity removes the intent it returns, so a later call sees only later
        // starts.
        return AppHost.open(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void loveGridAndCategoryTiles() throws Exception {
        Theme1 theme1 = theme1();
        ThemeOneImageAdapter love = (ThemeOneImageAdapter) grid(theme1, R.id.gvView13);
        assertEquals(images(feed("Love_1/lovetest.json")), sorted(love.paths));
        for (int i = 0; i < love.getCount(); i++) {
            // A null convertView makes getView build a fresh tile for every position.
            View tile = love.getView(i, null, theme1.findViewById(R.id.gvView13));
            // Tiles are numbered from one: position 0 shows "1" and position 4 shows "5".
            assertEquals("" + (i + 1), ((TextView) tile.findViewById(R.id.txt123)).getText().toString());
        }

        // Each row holds the tile's view id, the title Theme2 must show, the folder
        // FileUtils.selectedFolder must name under the storage dir, and the feed the category grid
        // must match.
        Object[][] tiles = {
                {R.id.relativeHome2, "Particle", FileUtils.particleFolder, "partically_1/partically.json"},
                {R.id.relativeHome1, "Love", FileUtils.loveFolder, "Love_1/lovetest.json"},
                {R.id.relativeHome3, "Lyrical & More", FileUtils.lyricsFolder, "Lyrics_1/lyrics.json"}};
        for (Object[] tile : tiles) {
            // Every click is made on the same Theme1, and its started intent is taken before the
            // next click.
            theme1.findViewById((Integer) tile[0]).performClick();
            Theme2 theme2 = AppHost.open(shadowOf(theme1).getNextStartedActivity());
            assertEquals(tile[1], ((TextView) theme2.findViewById(R.id.txtCatName)).getText().toString());
            // The tile click must have set the static FileUtils.selectedFolder before Theme2
            // opened.
            assertEquals(new File(FileUtils.getStorageDir(theme2), (String) tile[2]), FileUtils.selectedFolder);
            ThemeTwoImageAdapter category = (ThemeTwoImageAdapter) grid(theme2, R.id.gvViewCat);
            assertEquals(images(feed((String) tile[3])), sorted(category.paths));
        }
    }

    /** Each tile of a category hands its own entry's fields on to Preview, whatever the shuffle. */
    @Test
    public void tileCarriesItsEntry() throws Exception {
        Theme1 theme1 = theme1();
        theme1.findViewById(R.id.relativeHome3).performClick();
        Theme2 theme2 = AppHost.open(shadowOf(theme1).getNextStartedActivity());
        ThemeTwoImageAdapter grid = (ThemeTwoImageAdapter) grid(theme2, R.id.gvViewCat);
        // LoadingEffects.instance is one shared object whose fields each click overwrites, so they
        // are read straight after each click.
        LoadingEffects effects = LoadingEffects.instance;
        for (int i = 0; i < grid.getCount(); i++) {
            grid.getView(i, null, null).findViewById(R.id.imgStickerItem).performClick();
            assertEquals(Preview.class.getName(), shadowOf(theme2).getNextStartedActivity().getComponent().getClassName());
            // The entry is found by the tile's thumbnail, so the shuffled position does not
            // matter.
            JSONObject entry = entry("Lyrics_1/lyrics.json", grid.paths.get(i));
            String[] keys = {"VideoLink", "Filter_Zip", "Size", "Song", "Artist", "Album", "Creditby", "Uploadby", "Description"};
            // fields[k] must equal the entry's keys[k]: VideoLink ends up in outputName,
            // Filter_Zip in outputPath and Size in query.
            String[] fields = {effects.outputName, effects.outputPath, effects.query, effects.shareTitle, effects.shareText,
                    effects.titleText, effects.effectCaption, effects.effectName, effects.effectTag};
            for (int k = 0; k < keys.length; k++) {
                // The key serves as the assertion message, so a failure names the field that
                // differs.
                assertEquals(keys[k], entry.getString(keys[k]), fields[k]);
            }
            assertEquals(FileUtils.lyricsFolder, effects.fileExt);
            File folder = new File(FileUtils.getStorageDir(theme2), FileUtils.lyricsFolder);
            assertEquals(folder.getAbsolutePath(), AppSettings.themeDownloadDir);
            // The click also creates the category folder on disk.
            assertTrue(folder.isDirectory());
        }
    }

    /** A category feed that fails after the Love feed has loaded gives an empty grid, not the Love entries. */
    @Test
    public void failedFeedShowsNoEarlierEntries() {
        Theme1 theme1 = theme1();
        // Waits for the Love feed first, so the failing category load comes after a successful
        // one.
        grid(theme1, R.id.gvView13);
        theme1.findViewById(R.id.relativeHome3).performClick();
        // Set after the tile click but before Theme2 opens, so Theme2's feed request uses this
        // URL.
        Theme1.jsonUrl = Album.decode("") + "LoveMagic/gone.json";
        Theme2 theme2 = AppHost.open(shadowOf(theme1).getNextStartedActivity());
        assertEquals(0, grid(theme2, R.id.gvViewCat).getCount());
    }

    @Test
    public void offlineShowsToastAndNoGrid() {
        Intent intent = new Intent(AppHost.device(), Theme1.class);
        // The network is off before the screen opens, so the screen's first check already sees no
        // connection.
        AppHost.network(false);
        Theme1 theme1 = AppHost.open(intent);
        // 300 ms lets the screen's startup work run far enough to show the toast.
        AppHost.idleFor(300);
        assertEquals("Please check your internet connection !!!", ShadowToast.getTextOfLatestToast());
        assertNull(((GridView) theme1.findViewById(R.id.gvView13)).getAdapter());
    }
}
