/*
 * Undoes one drawing step on the shared canvas. The top undo bitmap moves to the redo stack, then
 * the canvas is cleared and redrawn from the new top, or from sourceBitmap once the stack is
 * empty. Mask pixels are then restored or cleared according to the mode, and the buttons are
 * refreshed.
 */
package app.restore;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.dallarix.restore.ActRestore;

public class UndoClickListener implements View.OnClickListener {

  public final ActRestore activity;

  public UndoClickListener(ActRestore activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // Undo the last change
    if (activity.undoStack.size() > 0) {
      activity.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

      // Move the last bitmap to the redo stack
      Bitmap redoBitmap = activity.undoStack.pop();
      activity.redoStack.push(redoBitmap);

      // Update the canvas to show the previous bitmap
      if (activity.undoStack.empty()) {
        // After undoing the only recorded step, the stack is empty, so the base sourceBitmap is
        // drawn back.
        activity.canvas.drawBitmap(activity.sourceBitmap, 0, 0, null);
      } else {
        activity.canvas.drawBitmap(activity.undoStack.peek(), 0, 0, null);
      }
    }

    // The mask refresh and button update run even when there was nothing to undo.
    if (activity.mode == activity.modeRestore) {
      activity.restoreMaskedPixels();
    } else {
      activity.clearMaskPixels();
    }
    activity.updateUndoRedoButtons();
  }
}
