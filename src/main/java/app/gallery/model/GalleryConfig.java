package app.gallery.model;

/**
 * Settings of the album flow; LoadingEffects only holds the reference.
 */
public class GalleryConfig {
}
