/*
 * Draws a brush cursor over whatever image this view holds: after the normal image draw it strokes
 * a red ring and fills a small red dot. The positions and sizes come from public fields that
 * callers set before asking for a redraw, and setMODE is the one setter that also redraws.
 */
package com.dallarix.restore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Transparent layer over ActRestore's image that shows the brush cursor: a circle of radius where
 * paint lands, topOffset pixels above the finger, and a small dot at the finger. Mode 0 hides it.
 */
public class BrushImageView extends ImageView {

    public float centerX;
    public float centerY;
    public float radius;
    public float offset;
    public int topOffset;
    public int mode;

    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fingerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density turns the stroke width into pixels, so the 2 dp ring looks the same on every
        // screen.
        float density = context.getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * density);
        circlePaint.setColor(Color.RED);
        fingerPaint.setColor(Color.RED);
    }

    public void setMODE(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == 0) return;
        // The ring is drawn topOffset pixels above the finger: centerY 500 with topOffset 120 puts
        // its centre at y 380.
        float brushY = centerY - topOffset;
        canvas.drawCircle(centerX, brushY, radius, circlePaint);
        // The dot's radius is twice the stroke width, so a 2 dp stroke gives a 4 dp dot at the
        // finger itself.
        canvas.drawCircle(centerX, centerY, circlePaint.getStrokeWidth() * 2, fingerPaint);
    }
}
