/*
 * Tests the home screen Slash1 and the exit screen Editor_Exit, reached as a user would: home()
 * taps the launcher's Start button, and exit() presses Back on home and answers the exit question.
 * The first test switches to the promo tab and compares the grid with the stub server's ads feed.
 * It opens each icon's link, returns to the home tab, and checks that the positive answer to Back
 * keeps the app open. Offline, the promo grid and its header stay hidden with no adapter. On the
 * exit screen the user can rate, go back to home or close.
 */
package com.obrelor.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.lormetor.heart.effect.video.maker.music.photo.animation.Editor_Exit;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.lormetor.heart.effect.video.maker.music.photo.animation.Splash1;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.sticker.StickerAdapter;
import host.AppHost;
import rating.dialog.RateDialog;

/** Home (tabs, promo grid, exit question) and the exit screen, as the launcher opens them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Slash1 as the launcher's Start button opens it. */
    private static Slash1 home() {
        AppHost.device();
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        splash.findViewById(R.id.img_app_start).performClick();
        // Opens the activity that the launcher started.
        return AppHost.open(shadowOf(splash).getNextStartedActivity());
    }

    /** Editor_Exit as Slash1's Back, then Yes, opens it. */
    private static Editor_Exit exit(Slash1 home) {
        home.onBackPressed();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit ?", shadowOf(question).getMessage().toString());
        // On this dialog the negative button is the one that exits: it finishes home and starts
        // Editor_Exit, while the positive button keeps home open.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the click posted, so the finish and the new activity are recorded before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        return AppHost.open(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Tabs show which one is selected only through their text colour.
     */
    private static int color(Slash1 home, int id) {
        return ((TextView) home.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void tabsPromoGridAndExitQuestion() throws Exception {
        Slash1 home = home();
        int selected = home.getColor(R.color.slash_color_1);
        home.findViewById(R.id.txtHome2).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.relativeWeb).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linearMain).getVisibility());
        assertEquals(selected, color(home, R.id.txtHome2));

        String feed = new String(Files.readAllBytes(new File("stubs/server/json_ads/ads_txt1.json").toPath()), "UTF-8");
        // The feed's {{base}} placeholder is filled with the Album.decode result, so the expected
        // icon URLs and packages match what the adapter holds.
        JSONArray apps = new JSONObject(feed.replace("{{base}}", Album.decode(""))).getJSONArray("Applications");
        GridView grid = home.findViewById(R.id.gvAds);
        // The grid must have an adapter and one child for each app before the rows are read.
        AppHost.idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() == apps.length());
        StickerAdapter adapter = (StickerAdapter) grid.getAdapter();
        for (int i = 0; i < apps.length(); i++) {
            // The adapter keeps the icon URLs in the feed's order.
            assertEquals(apps.getJSONObject(i).getString("Icon"), adapter.urls.get(i));
            ImageView icon = grid.getChildAt(i).findViewById(R.id.imgStickerItem);
            AppHost.idleUntil(() -> new DrawableImageViewTarget(icon).getRequest().isComplete()); // the icon, not the placeholder
            icon.performClick();
            Intent link = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            // A tap opens ACTION_VIEW with the app's Package field as data.
            assertEquals(apps.getJSONObject(i).getString("Package"), link.getDataString());
        }
        home.findViewById(R.id.relativeHome1).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.relativeWeb).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearMain).getVisibility());
        assertEquals(selected, color(home, R.id.txtHome1));

        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive answer closes the question but keeps home running.
        assertFalse(home.isFinishing());
        assertEquals(Editor_Exit.class.getName(), exit(home).getComponentName().getClassName());
    }

    @Test
    public void offlineHidesThePromoGrid() {
        android.app.Application app = AppHost.device();
        // The network is switched off before home opens; the 300 ms idle gives any load attempt
        // time to finish.
        AppHost.network(false);
        Slash1 home = AppHost.open(new Intent(app, Slash1.class));
        AppHost.idleFor(300);
        assertEquals(View.GONE, home.findViewById(R.id.gvAds).getVisibility());
        assertNull(((GridView) home.findViewById(R.id.gvAds)).getAdapter());
        assertEquals(View.GONE, home.findViewById(R.id.txtHeadersAds).getVisibility());
    }

    @Test
    public void exitScreenRatesExitsOrGoesBack() {
        Slash1 home = home();
        Editor_Exit exit = exit(home);
        exit.findViewById(R.id.imgRateMe).performClick();
        // Rate me shows a RateDialog over the exit screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        exit.findViewById(R.id.imageViewBacktoApps).performClick();
        // Back to apps starts a new home and finishes the exit screen.
        assertEquals(Slash1.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        // The first exit screen has finished, so a new home is opened from it to reach the exit
        // screen again.
        Editor_Exit again = exit(AppHost.open(new Intent(exit, Slash1.class)));
        again.findViewById(R.id.imageViewExitApps).performClick();
        assertTrue(again.isFinishing());
        // The exit button closes the screen without starting anything.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
