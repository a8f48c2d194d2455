/*
 * Plain holder for one gallery photo, its album and selection count.
 */
package app.model;

/**
 * A device photo in the template picker (Maker1 / Photos).
 */
public class Effect {
    public String name;   // album (bucket) name
    public String path;   // file path
    public int count;     // times it is in the selection
}
