// Stand-in for naver's ImageCropView (com.naver.android.helloyako.imagecrop.view, library not served),
// with only the members app.crop.anim.CropFlingAnimator uses: the easing object, the UI handler and
// the pan.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageCropView extends ImageView {

    /** The easing of fling animations; CropFlingAnimator computes its ease-out inline. */
    public final Cubic mEasing = new Cubic();
    /**
     * Empty here; the library's Cubic carries the easing functions, such as easeOut.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());

    public ImageCropView(Context context) {
        this(context, null);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** Pans the image by (dx, dy) pixels. */
    public void panBy(double dx, double dy) {
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate((float) dx, (float) dy);
        setImageMatrix(matrix);
    }

    public static class Cubic {
    }
}
