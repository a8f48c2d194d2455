/*
 * Plain holder for one template entry parsed from the bundled JSON list. The video_medium fields
 * give the URL and the width, height and size that VideoPreview uses for its layout and download
 * progress.
 */
package app.model;

/**
 * A video effect template from Data/Love.txt; the fields carry the JSON keys' values.
 */
public class VideoItem {
    public int id;
    public boolean isPro;
    public String category;
    public String pictureId;      // picture_id, names the grid thumbnail
    public String videoTiny;      // video_tiny, played in the bottom sheet
    public String videoMedium;    // video_medium, the template VideoPreview uses
    public int videoWidthMedium;
    public int videoHeightMedium;
    public int videoSizeMedium;
}
