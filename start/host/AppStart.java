/*
 * Boots the app as a user would see it: AppHost.device prepares the server and device first, then
 * the launcher goes through its real lifecycle, a tap on its start image opens the next screen,
 * and a tap on the web tab fills the promo grid. screen() waits 500 ms, draws the window into a
 * bitmap and saves it under target/screens, which needs native graphics for real pixels; the fixed
 * qualifiers keep every shot one size.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.lormetor.heart.effect.video.maker.music.photo.animation.Splash1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start (README: mvn -B test -Pstart): the device and the content server as AppHost gives
 * them, then the launcher through its real lifecycle, a tap on Start and on the home screen's web tab,
 * and a PNG of each screen shown in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppStart {

    @Test
    public void start() throws IOException {
        AppHost.device();
        Activity splash = Robolectric.buildActivity(Splash1.class).setup().get();
        screen(splash, "1-Splash1");
        splash.findViewById(R.id.img_app_start).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = AppHost.open(next);
        AppHost.idleFor(3000);
        screen(home, "2-" + home.getClass().getSimpleName());
        home.findViewById(R.id.txtHome2).performClick();
        ViewGroup grid = home.findViewById(R.id.gvAds);
        // Waits until each icon's Glide request is done; AppHost.idleUntil fails the test after 20
        // s.
        AppHost.idleUntil(() -> iconsLoaded(grid));
        screen(home, "3-" + home.getClass().getSimpleName() + "-web");
    }

    /** True once the promo grid shows its rows and each icon's request to the content server has completed. */
    private static boolean iconsLoaded(ViewGroup grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Glide keeps a view's request on the view itself, so a new target on the same
            // ImageView reads the request already made for it; null means none yet.
            Request icon = new DrawableImageViewTarget(grid.getChildAt(i).findViewById(R.id.imgStickerItem)).getRequest();
            if (icon == null || !icon.isComplete()) {
                return false;
            }
        }
        // An empty grid gives false, so the wait goes on until rows appear.
        return grid.getChildCount() > 0;
    }

    private static void screen(Activity activity, String name) throws IOException {
        AppHost.idleFor(500);
        View decor = activity.getWindow().getDecorView();
        // The decor view has its laid-out size by now; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
