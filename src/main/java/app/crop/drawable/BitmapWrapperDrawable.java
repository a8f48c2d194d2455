/*
 * Wraps a bitmap as a Drawable that draws it unscaled at the canvas origin, with dithering and
 * bitmap filtering. Its size is read once in the constructor and reported as both the intrinsic
 * and the minimum size. Alpha and color filter changes go to the shared paint.
 */
package app.crop.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapWrapperDrawable extends Drawable {
    public Bitmap bitmap;
    public int width;
    public int height;
    public Paint paint;

    /**
     * The bitmap must be non-null here because its size is read at once. Later draws skip a null
     * or recycled bitmap.
     */
    public BitmapWrapperDrawable(Bitmap b) {
        this.bitmap = b;
        this.width = this.bitmap.getWidth();
        this.height = this.bitmap.getHeight();
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
    }
    public void draw(Canvas canvas) {
        if(this.bitmap  != null && !this.bitmap.isRecycled()) {
            canvas.drawBitmap(this.bitmap , 0.0F, 0.0F, this.paint);
        }

    }
    /**
     * This reports translucent whatever the bitmap's actual pixels hold.
     */
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setAlpha(int i) {
        this.paint.setAlpha(i);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    public int getIntrinsicWidth() {
        return this.width;
    }

    public int getIntrinsicHeight() {
        return this.height;
    }

    public int getMinimumWidth() {
        return this.width;
    }

    public int getMinimumHeight() {
        return this.height;
    }
}
