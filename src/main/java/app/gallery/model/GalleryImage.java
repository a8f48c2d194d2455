/*
 * Plain holder for one gallery photo, its album name and selection count.
 */
package app.gallery.model;

/**
 * A device photo in the album flow (LoadingEffects.prepare).
 */
public class GalleryImage {
    public String name;  // album (bucket) name
    public int count;    // times it is in the selection
    public String path;  // file path
}
