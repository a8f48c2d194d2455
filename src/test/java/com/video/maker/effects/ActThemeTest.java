/*
 * Drives the theme store end to end: from a slideshow preview it taps the store row, installs the
 * first package, then checks the unpacked files, the store's shorter list, both preview screens'
 * theme lists and a reopened store. The steps must run in this order and share state: AppHost.next
 * stops the preview while the store runs, AppHost.back resumes it, and the static themeNames lists
 * of VideoThemeAdapter and PhotoThemeAdapter are read after the install.
 */
package com.video.maker.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.activity.ActPreviewPhoto;
import com.video.maker.activity.ActPreviewVideo;
import com.video.maker.activity.SlideshowTest;

import app.effect.PhotoThemeAdapter;
import app.effect.VideoThemeAdapter;
import app.model.FileUtils;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** The theme store, opened from the slideshow preview's theme list. */
@RunWith(RobolectricTestRunner.class)
public class ActThemeTest {

    @Test
    public void installedThemeShowsInBothThemeLists() {
        ActivityController<ActPreviewVideo> preview = SlideshowTest.preview(0, 1, 0);
        RecyclerView themes = preview.get().findViewById(R.id.rvThemes);
        assertEquals(3, themes.getAdapter().getItemCount()); // store, none, theme6 (extracted on first use)
        // Lets the looper run briefly so the list binds its rows; findViewHolderForAdapterPosition
        // gives null for a row not yet laid out.
        AppHost.idleFor(50);
        themes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mViewChk).performClick();

        // The store is the activity that click started; next also pauses and stops the preview as
        // a covering screen would.
        ActivityController<ActTheme> store = AppHost.next(preview);
        assertEquals("[theme1.zip, theme2.zip]", store.get().zipNames.toString());
        RecyclerView packages = store.get().findViewById(R.id.rvThemes);
        AppHost.idleFor(50);
        packages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mViewChk).performClick();
        File theme1 = new File(FileUtils.getThemesDir(store.get()), "theme1");
        assertTrue(new File(theme1, "thumb.png").isFile());
        assertEquals(5, new File(theme1, "image").list().length);
        // One of the two zip names is left once theme1 is installed.
        assertEquals(1, packages.getAdapter().getItemCount());
        store.get().onBackPressed();
        assertTrue(store.get().isFinishing());

        AppHost.back(preview);
        assertTrue(VideoThemeAdapter.themeNames.contains(theme1.getPath() + "/"));
        // Four after the resume: the three rows seen earlier plus theme1.
        assertEquals(4, ((RecyclerView) preview.get().findViewById(R.id.rvThemes)).getAdapter().getItemCount());
        Intent photo = new Intent(preview.get(), ActPreviewPhoto.class).putExtra("strIMagePath", new File(AppHost.MEDIA, "Camera/red.jpg").getPath());
        AppHost.open(photo);
        assertEquals(3, PhotoThemeAdapter.themeNames.size()); // store, theme6, theme1
        assertTrue(PhotoThemeAdapter.themeNames.contains(theme1.getPath() + "/"));

        // An installed package leaves the store.
        assertEquals("[theme2.zip]", AppHost.<ActTheme>open(new Intent(preview.get(), ActTheme.class)).zipNames.toString());
    }
}
