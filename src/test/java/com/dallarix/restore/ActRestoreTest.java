/*
 * Exercises the cut-out editor ActRestore on a generated 40x30 picture whose figure box is passed
 * to open(). Touches are given in picture coordinates, and stroke() maps them to the screen with
 * the view's current translation and zoom. Strokes therefore hit the same picture pixels at any
 * zoom. Each stroke is checked through the undo and redo counters and through the last paint drawn
 * on the editor's canvas. save() returns the cut-out the editor leaves in
 * VideoPreview.restoredBitmap. The last test walks zoom, background colours, show-original, the
 * brush sliders and the back dialog in one editor.
 */
package com.dallarix.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallarix.act.VideoPreview;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import host.AppHost;

/** The cut-out editor on a photo whose figure is a 20x20 box at (10, 5) of 40x30. */
@RunWith(RobolectricTestRunner.class)
public class ActRestoreTest {

    /**
     * Set by open() and used by every helper.
     */
    private ActRestore editor;

    /**
     * The arguments are the figure box as x, y, width and height. With no arguments the picture
     * has no figure, which the empty-save test relies on.
     */
    private void open(int... figure) {
        AppHost.device();
        File photo = AppHost.figure(new File("target/figure.png").getAbsoluteFile(), 40, 30, figure);
        editor = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ActRestore.class).putExtra("path", photo.getPath()));
        // The test waits for both the bitmap and the closing of the loading dialog, so no touch is
        // sent while the load is still in progress.
        AppHost.idleUntil(() -> editor.workingBitmap != null && !editor.loadingDialog.isShowing());
    }

    /** One finger through these picture points (x0, y0, x1, y1, ...), as the screen shows them. */
    private void stroke(float... points) {
        // Screen point = origin + picture point × zoom, plus editor.topOffset on y. For example,
        // origin (100, 50), zoom 2 and topOffset 0 turn picture point (12, 8) into (124, 66).
        PointF origin = editor.touchImageView.getTransForm();
        float zoom = editor.touchImageView.getCurrentZoom();
        for (int i = 0; i < points.length; i += 2) {
            float x = origin.x + points[i] * zoom;
            float y = origin.y + points[i + 1] * zoom + editor.topOffset;
            touch(editor.touchImageView, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
            // The last point also lifts the finger; down, moves and up together make one stroke
            // and so at most one undo step.
            if (i == points.length - 2) {
                touch(editor.touchImageView, MotionEvent.ACTION_UP, x, y);
            }
        }
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Two fingers about the picture's centre, spread from 60 to 180 pixels apart. */
    private void pinch() {
        // The second finger needs a distinct pointer id, or the two pointers would merge.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        float x = editor.touchImageView.getWidth() / 2f;
        // Sends three events: the second finger going down at spread 30, then moves at 60 and 90.
        // The fingers end up 60, 120 and 180 pixels apart, and the event time rises with the
        // spread.
        for (int spread = 30; spread <= 90; spread += 30) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = x - spread;
            at[1].x = x + spread;
            at[0].y = at[1].y = editor.touchImageView.getHeight() / 2f;
            int action = spread == 30 ? MotionEvent.ACTION_POINTER_2_DOWN : MotionEvent.ACTION_MOVE;
            editor.touchImageView.dispatchTouchEvent(MotionEvent.obtain(0, spread, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    /**
     * Saving must finish the editor with RESULT_OK and a "data" extra; the bitmap itself comes
     * back through the static field.
     */
    private Bitmap save() {
        editor.saveButton.performClick();
        AppHost.idleUntil(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("data", shadowOf(editor).getResultIntent().getStringExtra("data"));
        return VideoPreview.restoredBitmap;
    }

    /**
     * The counters are text views; the undo test shows that zero steps display as an empty string.
     */
    private void assertSteps(String undo, String redo) {
        assertEquals(undo, editor.undoCountText.getText().toString());
        assertEquals(redo, editor.redoCountText.getText().toString());
    }

    @Test
    public void eraseThenSaveReturnsTheFigureCropped() {
        open(10, 5, 20, 20);
        editor.findViewById(R.id.lin_Erase).performClick();
        // All three points lie inside the figure box, which spans x 10..30 and y 5..25.
        stroke(12, 8, 16, 10, 20, 8);
        assertSteps("1", "");
        // Reads the paint of the most recent path drawn on editor.canvas from Robolectric's shadow
        // canvas.
        Paint paint = shadowOf(editor.canvas).getDrawnPathPaint(shadowOf(editor.canvas).getPathPaintHistoryCount() - 1);
        assertEquals(Color.TRANSPARENT, paint.getColor());
        // The stroke width is the brush diameter divided by zoom, so the brush covers the same
        // screen size at any zoom. For example, radius 30 at zoom 2 gives width 30. Both sides are
        // cast to int to drop fractions.
        assertEquals((int) (2 * editor.brushView.radius / editor.touchImageView.getCurrentZoom()), (int) paint.getStrokeWidth());
        Bitmap cutOut = save();
        // The cut-out is cropped to the 20x20 figure box, so its pixel (0, 0) is the picture's
        // (10, 5).
        assertEquals(20, cutOut.getWidth());
        assertEquals(20, cutOut.getHeight());
        assertEquals(Color.RED, cutOut.getPixel(0, 0));
    }

    @Test
    public void undoAndRedoCountTheSteps() {
        open(10, 5, 20, 20);
        stroke(12, 8, 20, 8); // the restore brush, as the editor opens
        editor.findViewById(R.id.lin_Erase).performClick();
        stroke(12, 20, 20, 20);
        stroke(-5, -5, -2, -5); // wholly outside the picture: no step
        assertSteps("2", "");
        editor.undoButton.performClick();
        assertSteps("1", "1");
        editor.undoButton.performClick();
        // Undoing the last step leaves both an empty count and a disabled undo button.
        assertSteps("", "2");
        assertFalse(editor.undoButton.isEnabled());
        editor.redoButton.performClick();
        assertSteps("1", "1");
        stroke(12, 8, 20, 8); // a new step drops the redo steps
        assertSteps("2", "");
        assertFalse(editor.redoButton.isEnabled());
    }

    @Test
    public void saveWithNothingLeftReturnsTheWholeEmptyPicture() {
        open();
        Bitmap cutOut = save();
        assertEquals(40, cutOut.getWidth());
        assertEquals(30, cutOut.getHeight());
        // The centre pixel is fully transparent (0), since there was no figure.
        assertEquals(0, cutOut.getPixel(20, 15));
    }

    @Test
    public void zoomColoursOriginalSlidersAndBack() {
        open(10, 5, 20, 20);
        editor.findViewById(R.id.lin_Zoom).performClick();
        stroke(12, 8, 20, 8); // one finger does not paint while zooming
        assertSteps("", "");
        pinch();
        // The view's state after the pinch, compared again once the background panel shrinks the
        // view.
        float zoom = editor.touchImageView.getCurrentZoom();
        PointF origin = editor.touchImageView.getTransForm();
        int height = editor.touchImageView.getHeight();

        editor.findViewById(R.id.lin_Background).performClick(); // the picture area shrinks, the zoom stays
        RecyclerView colours = editor.findViewById(R.id.recycler_view_color_picker);
        // The three colour swatches appear asynchronously.
        AppHost.idleUntil(() -> colours.getChildCount() == 3);
        assertEquals(zoom, editor.touchImageView.getCurrentZoom(), 0.001f);
        assertNotEquals(height, editor.touchImageView.getHeight());
        // The distance from the view's vertical centre to the picture's top edge is kept. For
        // example, height 800 with origin.y 100 gives 300, which must still be 300 at the new
        // height.
        assertEquals(height / 2f - origin.y, editor.touchImageView.getHeight() / 2f - editor.touchImageView.getTransForm().y, 0.01f);
        colours.getChildAt(1).performClick();
        assertEquals(editor.getColor(R.color.colorAccent), ((ColorDrawable) editor.mainLayout.getBackground()).getColor());

        editor.findViewById(R.id.lin_Restore).performClick(); // erased parts show faintly
        // Pixel (0, 0) lies outside the figure and so is erased; in restore mode it is drawn at
        // alpha 150.
        assertEquals(150, Color.alpha(editor.workingBitmap.getPixel(0, 0)));
        touch(editor.showOriginalButton, MotionEvent.ACTION_DOWN, 5, 5);
        // While the button is held, erased parts disappear fully (alpha 0); releasing brings back
        // alpha 150.
        assertEquals(0, Color.alpha(editor.workingBitmap.getPixel(0, 0)));
        touch(editor.showOriginalButton, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(150, Color.alpha(editor.workingBitmap.getPixel(0, 0)));

        editor.seekBar.setProgress(90);
        float radius = editor.brushView.radius;
        editor.offsetSeekBar.setProgress(40); // moves the cursor above the finger, keeps its size
        assertEquals(radius, editor.brushView.radius, 0f);
        assertEquals(41, editor.brushView.topOffset);
        stroke(12, 8, 20, 8);
        assertSteps("1", "");
        Paint paint = shadowOf(editor.canvas).getDrawnPathPaint(shadowOf(editor.canvas).getPathPaintHistoryCount() - 1);
        // The stroke after the slider changes uses the radius set by progress 90, still divided by
        // zoom.
        assertEquals((int) (2 * radius / editor.touchImageView.getCurrentZoom()), (int) paint.getStrokeWidth());

        editor.onBackPressed();
        // Back only asks; confirming with the positive button ends the editor with
        // RESULT_CANCELED.
        assertFalse(editor.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idleUntil(editor::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }
}
