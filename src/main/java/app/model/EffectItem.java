/*
 * Plain holder for one gallery photo, its album and selection count.
 */
package app.model;

/**
 * A device photo in the slideshow picker (ActSelectImage).
 */
public class EffectItem {
    public String title;  // album (bucket) name
    public String path;   // file path
    public int count;     // times it is in the selection
}
