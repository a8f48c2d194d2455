package app.model;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * Static helpers for the app's folders. All except rootDir live under the app-specific
 * external files directory.
 */
public class FileUtils {

    /**
     * A public DCIM folder, resolved once when the class loads.
     */
    public static File rootDir = new File(Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "HeartVideoMakerMax1");

    public static File getAppDir(Context context) {
        // Hidden .BG1 folder. The temp, cut and audio folders all sit under it.
        return new File(new ContextWrapper(context).getExternalFilesDir("HeartVideoMakerMax1").getAbsolutePath(),".BG1");
    }

    public static File getWorkDir(Context context) {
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
    public static boolean createDirectory(final String mediaStorageDir) {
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
    public static boolean deleteFile( File f) {
        if (f == null) {
            return false;
        }

        boolean success = false;
        if (f.exists()) {
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        FileUtils.deleteFile(file);
                    }
                }
            }

            // Running total across all calls. Nothing here resets it. Each child counts itself in
            // its own call.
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
                    FileUtils.deleteFile(file);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Empties the working folder (the ffmpeg list files) but keeps the folder.
     */
    public static void clearTempFiles(Context context) {
        File[] files = getWorkDir(context).listFiles();
        if (files != null) {
            for (File file : files)
                FileUtils.deleteFile(file);
        }
    }

    /**
     * Installed themes, one sub-folder each with thumb.png and image/d0.png, d1.png, ...
     */
    public static File getThemesDir(Context context) {
        return new File(getAppDir(context), ".theme");
    }

    /**
     * Root of the downloaded magic themes; it holds one folder per category (loveFolder, ...).
     */
    public static File getStorageDir(Context context) {
        return new File(getAppDir(context), ".magic");
    }

    public static String getBasePath(Context context) {
        return getStorageDir(context).getAbsolutePath() + File.separator;
    }

    /**
     * Preview videos downloaded for sharing.
     */
    public static File getVideoDir(Context context) {
        return new File(getAppDir(context), ".video");
    }

    public static String loveFolder = "Love";
    public static String particleFolder = "Particle";
    public static String lyricsFolder = "Lyrics";
    /**
     * The magic theme category picked last in Theme1: its folder name and its folder under
     * getStorageDir.
     */
    public static String selectedFolderName;
    public static File selectedFolder;

    /**
     * Milliseconds as m:ss, or h:mm:ss from one hour on; 83000 gives 1:23.
     */
    public static String formatDuration(long durationMs) {
        long seconds = durationMs / 1000;
        if (seconds >= 3600) {
            return String.format(java.util.Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
