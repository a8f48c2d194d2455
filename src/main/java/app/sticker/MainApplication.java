/*
 * Application subclass that adds nothing beyond one integer constant equal to zero.
 */
package app.sticker;

import android.app.Application;

public class MainApplication extends Application {

    public static final int FLAG_NONE = 0;

    public MainApplication() {
        super();
    }
}
