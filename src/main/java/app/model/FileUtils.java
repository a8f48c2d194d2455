package app.model;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * Static helpers for the app's folders. All except mediaFolder live under the app-specific
 * external files directory.
 */
public class FileUtils {

    /**
     * A public DCIM folder, resolved once when the class loads.
     */
    public static File mediaFolder = new File(Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "HeartVideoMakerMax1");

    public static File getAppDir(Context context) {
        // Hidden .BG1 folder. The temp, cut and audio folders all sit under it.
        return new File(new ContextWrapper(context).getExternalFilesDir("HeartVideoMakerMax1").getAbsolutePath().toString(),".BG1");
    }

    public static File getTempDir(Context context) {
        return new File(getAppDir(context), ".temp");
    }

    public static File getTempCutDir(Context context) {
        return new File(getAppDir(context), ".temp_Cut");
    }

    public static File getWaterImageFile(Context context){
        return new File(getTempCutDir(context),"Water.png");
    }

    public static File getAudioDir(Context context) {
        return new File(getAppDir(context), ".audio");
    }

    /**
     * Returns true if the directory exists or was created. Returns false only when mkdirs fails.
     */
    public static boolean ensureDirectory(final String mediaStorageDir) {
        final File mediaStorageFile = new File(mediaStorageDir);
        if (!mediaStorageFile.exists() && !mediaStorageFile.mkdirs()) {
            Log.e("Folder :: ", "Problem creating Image folder");
            return false;
        }
        return true;
    }

    /**
     * Deletes children first, since a directory must be empty to be deleted. Returns whether f
     * itself was deleted, and false for null or missing files.
     */
    public static boolean deleteRecursively( File f) {
        if (f == null) {
            return false;
        }

        boolean success = false;
        if (f.exists()) {
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        // Running total across all calls. Nothing here resets it.
                        bytesDeleted += file.length();
                        FileUtils.deleteRecursively(file);
                    }
                }
            }

            bytesDeleted += f.length();
            success = f.delete();
        }
        return success;
    }

    public static long bytesDeleted = 0;


    /**
     * Empties the audio folder but keeps the folder. Any exception is discarded.
     */
    public static void clearAudioDir(Context context) {
        try {
            File dir = FileUtils.getAudioDir(context);
            if (dir.exists()) {
                for (File file : dir.listFiles())
                    FileUtils.deleteRecursively(file);
            }
        } catch (Exception e) {
        }
    }
}
