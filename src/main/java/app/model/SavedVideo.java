/*
 * Plain holder describing one saved video file for a list row.
 */
package app.model;

/**
 * A saved video in the effect flow's saved list (SavedVideosAdapter).
 */
public class SavedVideo {
    public String path;
    public String title;
    public long duration; // milliseconds
    public long date;     // last modified, epoch milliseconds
}
