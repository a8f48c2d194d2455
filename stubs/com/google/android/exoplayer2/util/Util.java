// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Stand-in for ExoPlayer's Util (getUserAgent only). */
public final class Util {

    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        // Stops at the Android release, where ExoPlayer appends its library name and version.
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
