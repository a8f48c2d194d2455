/*
 * Keeps the zoom state as a scale plus a focus point, and rebuilds the matrix from that state
 * whenever the bitmap or the view size changes. Gestures change the matrix directly, and keepZoom
 * then reads the matrix back into the state, so the two agree after every pinch or pan.
 * onTouchEvent passes every event to the scale detector first. It then pans by how far the
 * fingers' mean position has moved.
 */
package com.dallarix.restore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Zoomable image for ActRestore: pinch zoom and two-finger pan through one matrix. The matrix maps
 * bitmap pixels to view pixels, so getCurrentZoom() is the absolute scale and getTransForm() the
 * image's top-left corner in the view, which is how ActRestore maps touches into the bitmap.
 */
public class TouchImageView extends ImageView {

    public final Matrix matrix = new Matrix();
    /**
     * Scratch array that getCurrentZoom and getTransForm refill from the matrix; it holds only the
     * result of the last read.
     */
    public final float[] values = new float[9];
    public final ScaleGestureDetector scaleDetector;
    public final PointF lastFocus = new PointF();
    /**
     * When false, a single finger never moves the image, because one finger draws.
     */
    public boolean panEnabled = true;

    /**
     * Zoom state that applyZoom turns into the matrix: focusX and focusY are fractions of the
     * image, 0.5 being its centre, and zoomFromFit says whether zoom multiplies the fit scale.
     */
    public float zoom = 1f;
    public float focusX = 0.5f;
    public float focusY = 0.5f;
    public boolean zoomFromFit = true;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float fit = getFitScale();
                // The clamp changes the factor, not the result: with fit 0.5 and current zoom 4, a
                // factor of 1.5 would give 6, above 5, so the factor becomes 5 / 4 = 1.25.
                float next = getCurrentZoom() * factor;
                // Keeps the zoom between half and ten times the fit-to-view scale.
                if (next < fit * 0.5f) factor = fit * 0.5f / getCurrentZoom();
                if (next > fit * 10f) factor = fit * 10f / getCurrentZoom();
                // Scaling about the gesture focus keeps the image point under the fingers fixed
                // while the scale changes.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                keepZoom();
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        matrix.getValues(values);
        // Only the X scale is read, because the matrix is only ever scaled by the same amount on
        // both axes.
        return values[Matrix.MSCALE_X];
    }

    public PointF getTransForm() {
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    public void setPan(boolean pan) {
        panEnabled = pan;
    }

    /**
     * Shows the image at the given scale with the point (focusX, focusY), given as fractions of
     * the image, at the centre of the view. With fromFit the scale is relative to the
     * fit-to-view scale, otherwise it is bitmap pixels to view pixels. Applied again once the
     * view has a size.
     */
    public void setZoom(float scale, float focusX, float focusY, boolean fromFit) {
        this.zoom = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.zoomFromFit = fromFit;
        applyZoom();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        applyZoom();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyZoom();
    }

    public float getFitScale() {
        Drawable d = getDrawable();
        // Returns 1 when there is no drawable or it has no intrinsic size.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return 1f;
        // The smaller ratio makes the whole image fit: a 2000x1000 bitmap in a 1000x1000 view
        // gives min(0.5, 1) = 0.5. Before layout the view's size is 0, and so is this result.
        return Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
    }

    /**
     * Takes the user's pinch and pan as the zoom state, so that a change of the view's size keeps
     * them: the scale, and the image point at the view's centre.
     */
    public void keepZoom() {
        Drawable d = getDrawable();
        if (d == null) return;
        float scale = getCurrentZoom();
        PointF origin = getTransForm();
        // Reverses applyZoom's translation: the view centre minus the image origin, divided by the
        // image's shown size. A view 1000 wide, origin.x -500, bitmap 1000 wide and scale 2 give
        // (500 + 500) / 2000 = 0.5. Passing false stores the scale as absolute, so applyZoom
        // reproduces the matrix unchanged.
        setZoom(scale, (getWidth() / 2f - origin.x) / (d.getIntrinsicWidth() * scale),
                (getHeight() / 2f - origin.y) / (d.getIntrinsicHeight() * scale), false);
    }

    public void applyZoom() {
        Drawable d = getDrawable();
        // With no bitmap or no size there is nothing to place; setImageBitmap and onSizeChanged
        // call this again later.
        if (d == null || getWidth() == 0 || getHeight() == 0) return;
        float scale = zoomFromFit ? zoom * getFitScale() : zoom;
        matrix.setScale(scale, scale);
        // Shifts the image so the focus point lands at the view centre: focusX 0.25, bitmap width
        // 800, scale 2 and view width 1000 give 500 - 400 = 100.
        matrix.postTranslate(getWidth() / 2f - focusX * d.getIntrinsicWidth() * scale,
                getHeight() / 2f - focusY * d.getIntrinsicHeight() * scale);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, single-finger ones too, so its pinch tracking stays in
        // step.
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The focus is the mean of the fingers that stay down.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) continue;
            sumX += event.getX(i);
            sumY += event.getY(i);
            count++;
        }
        // With no finger left there is no focus, and lastFocus keeps its old value.
        if (count == 0) return true;
        float x = sumX / count;
        float y = sumY / count;
        // One finger pans only when panEnabled is set, while two or more always pan. Following the
        // mean position means a pinch also moves the image along with the fingers' midpoint.
        if (action == MotionEvent.ACTION_MOVE && (panEnabled || event.getPointerCount() > 1)) {
            matrix.postTranslate(x - lastFocus.x, y - lastFocus.y);
            setImageMatrix(matrix);
            keepZoom();
        }
        // The focus is updated on every event, including DOWN and POINTER_UP, so the next MOVE
        // does not jump when a finger is added or lifted.
        lastFocus.set(x, y);
        return true;
    }
}
