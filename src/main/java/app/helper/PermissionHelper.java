/*
 * Checks and requests storage permission for one activity on API 23 and later.
 */
package app.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Storage permission for the screens that read the gallery and write videos. The callers check
 * needsPermission() again in onRequestPermissionsResult.
 */
public class PermissionHelper {
    public static final int REQUEST_CODE = 101;

    public final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean needsPermission() {
        // Below API 23 permissions are granted at install time, so this is always false there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // READ is requested alongside WRITE, but only WRITE is checked in needsPermission, and
            // the callers must match REQUEST_CODE in their result handler.
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
        }
    }
}
