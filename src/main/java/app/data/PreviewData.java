/*
 * Static, parallel lists shared by every screen for as long as the process lives. A feed loader
 * appends one value per entry to each list of a group, and readers use one index across the group.
 * Lists of the same group must therefore be filled and cleared together, or entries shift against
 * each other.
 */
package app.data;

import java.util.ArrayList;

/**
 * Parallel lists filled from the content server's feeds; index i of every list describes the same
 * entry.
 */
public class PreviewData {
    // Magic theme feed (Theme1, Theme2), one list per JSON key.
    public static ArrayList<String> images = new ArrayList<>();        // Show_Image
    /**
     * Same length as images once a feed is loaded; an entry missing a key still needs a
     * placeholder here to keep later indexes aligned.
     */
    public static ArrayList<String> filterNames = new ArrayList<>();   // Filter_Name
    public static ArrayList<String> filterZips = new ArrayList<>();    // Filter_Zip
    public static ArrayList<String> videoLinks = new ArrayList<>();    // VideoLink
    public static ArrayList<String> sizes = new ArrayList<>();         // Size
    public static ArrayList<String> photoNumbers = new ArrayList<>();  // PhotoNumber
    public static ArrayList<String> songs = new ArrayList<>();         // Song
    public static ArrayList<String> artists = new ArrayList<>();       // Artist
    public static ArrayList<String> albums = new ArrayList<>();        // Album
    public static ArrayList<String> credits = new ArrayList<>();       // Creditby
    public static ArrayList<String> uploaders = new ArrayList<>();     // Uploadby
    public static ArrayList<String> descriptions = new ArrayList<>();  // Description
    // Promo grid on Slash1 (json_ads): icon image and the link opened on a tap.
    public static ArrayList<String> iconList = new ArrayList<>();
    /**
     * Index i is the link for the icon at iconList index i.
     */
    public static ArrayList<String> packageList = new ArrayList<>();
    // Online songs listed by ActSong; the file name is the URL's last segment.
    public static ArrayList<String> urls = new ArrayList<>();
}
