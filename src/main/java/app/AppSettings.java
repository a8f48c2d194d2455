/*
 * Static, app-wide values readable from anywhere; themeDownloadDir is only meaningful after a
 * theme grid has set it, so its readers depend on that order.
 */
package app;

/**
 * App-wide strings, and the folder the next magic theme zip is downloaded into.
 */
public class AppSettings {
    /**
     * Set by the theme grids (ThemeOne/TwoImageAdapter) just before Preview starts; Preview writes
     * and unzips the theme there.
     */
    public static String themeDownloadDir;
    public static String appName = "Heart Photo Effect Video Maker";
    public static String shareLink = "https://play.google.com/store/apps/details?id=";
    public static String TAG = "TAG";
}
