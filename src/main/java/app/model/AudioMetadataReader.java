package app.model;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;

/**
 * Looks up a file's title and artist in the media store by path, and falls back to the file name
 * for the title.
 */
public class AudioMetadataReader {
    /**
     * Instantiates a new audio metadata reader.
     *
     * @param activity the activity whose content resolver is queried
     * @param path_ the file path
     */
    public AudioMetadataReader(Activity activity, String path_) {
        this.activity = activity;
        this.path = path_;
        this.title = getFileNameWithoutExtension(this.path);
        try {
            // contentUri is already set here, since field initializers run before this constructor
            // body. Any exception from the lookup is discarded, and the fields keep the values
            // reached so far.
            loadExternalResources();
        } catch (Exception localException) {
        }
    }

    /**
     * Reads the title and artist of the file from the media store.
     */
    public final void loadExternalResources() {
        // Maps genre ids to genre names.
        final HashMap<String, String> mGenresMap = new HashMap<String, String>();
        String[] mCursorCols = new String[] {
                "_id", "name"
        };

        // Loading Genres from Content Provider
        final Cursor mCursorGenres = this.activity.getContentResolver().query(
                this.contentUri, mCursorCols, null, null, null);
        mCursorGenres.moveToFirst();
        while (!mCursorGenres.isAfterLast()) {
            mGenresMap.put(mCursorGenres.getString(0), mCursorGenres.getString(1));
            mCursorGenres.moveToNext();
        }
        mCursorGenres.close();

        for (String genreId : mGenresMap.keySet()) {
            Uri uri = Uri.parse(this.contentUri.toString() + "/" + genreId + "/" + "members");
            Cursor mCursorMembers = this.activity.getContentResolver().query(uri, new String[]{
                    "_data"
            }, "_data LIKE ?", new String[]{this.path}, null);
            if (mCursorMembers.getCount() != 0) {
                String genre = mGenresMap.get(genreId);
                mCursorMembers.close();
                break;
            }
            mCursorMembers.close();
        }
        Uri mediaUri = MediaStore.Audio.Media.getContentUriForPath(this.path);
        String[] mCursorColsSongs = new String[] {
                "_id", "title", "artist", "album", "year",
                "duration", "_data"
        };
        // The path is used as a LIKE pattern, so any % or _ in it matches as a wildcard.
        Cursor mCursorSongs = this.activity.getContentResolver().query(mediaUri, mCursorColsSongs,
                "_data LIKE ?", new String[]{this.path}, null);

        // With no matching row, the title comes from the file name and the artist is empty.
        if (mCursorSongs.getCount() == 0) {
            this.title = getFileNameWithoutExtension(this.path);
            this.artist = "";
            mCursorSongs.close();
            return;
        }

        mCursorSongs.moveToFirst();
        // getStringColumn turns empty strings into null, so an empty title falls back to the file
        // name. The artist can end up null.
        this.title = getStringColumn(mCursorSongs, "title");
        if (this.title == null || this.title.length() == 0) {
            this.title = getFileNameWithoutExtension(this.path);
        }
        this.artist = getStringColumn(mCursorSongs, "artist");
        getStringColumn(mCursorSongs, "album");
        getIntColumn(mCursorSongs, "year");
        getIntColumn(mCursorSongs, "duration");
        mCursorSongs.close();
    }

    /**
     * Returns the int value of a given column.
     *
     * @param cursor the cursor
     * @param column the column name
     * @return the column value as int
     */
    public final int getIntColumn(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent.
        Integer rtnVal = Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(column)));
        if (rtnVal != null) {
            return rtnVal.intValue();
        }
        return -1;
    }

    /**
     * Returns the string value of a given column.
     *
     * @param cursor the cursor
     * @param column the column name
     * @return the column value as string
     */
    public final String getStringColumn(Cursor cursor, String column) {
        // Both SQL NULL and an empty string come back as null, so callers test only for null.
        String rtnVal = cursor.getString(cursor.getColumnIndexOrThrow(column));
        if (rtnVal != null && rtnVal.length() > 0) {
            return rtnVal;
        }
        return null;
    }

    /**
     * Gets the file name without extension.
     *
     * @param filePath the file path
     * @return the file name without extension
     */
    public final String getFileNameWithoutExtension(String filePath) {
        // Example: "/sdcard/Music/song.mp3" gives "song". A '.' must follow the last '/', or
        // substring throws.
        return filePath.substring(filePath.lastIndexOf('/') + 1, filePath.lastIndexOf('.'));
    }

    /** The path. */
    public String path = "";

    /** The title. */
    public String title = "";

    /** The artist. */
    public String artist = "";

    /**
     * Each genre's members are queried under this URI by genre id.
     */
    public Uri contentUri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;

    public Activity activity = null;


}
