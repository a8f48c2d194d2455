/*
 * Reads an image's width and height once, at construction, without decoding its pixels.
 */
package media.image;

import android.graphics.BitmapFactory;

/**
 * Pixel size of an image file as stored, read from its header only (no EXIF rotation applied).
 */
public class ImageDimensions {
    private final int width;
    private final int height;

    public ImageDimensions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A file that cannot be read leaves both sizes at -1, as BitmapFactory reports a failed
        // bounds decode.
        BitmapFactory.decodeFile(path, options);
        this.width = options.outWidth;
        this.height = options.outHeight;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
