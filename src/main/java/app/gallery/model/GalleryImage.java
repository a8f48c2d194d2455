package app.gallery.model;

/**
 * A device photo in the album flow (LoadingEffects.prepare).
 */
public class GalleryImage {
    public String a;  // album (bucket) name
    public int b;     // times it is in the selection
    public String c;  // file path
}
