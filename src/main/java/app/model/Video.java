/*
 * Plain holder describing one saved video file for a list row.
 */
package app.model;

/**
 * A saved video in the saved-videos list (VideoListAdapter).
 */
public class Video {
    public String path;
    public String name;
    public long duration; // milliseconds
    public long date;     // last modified, epoch milliseconds
}
