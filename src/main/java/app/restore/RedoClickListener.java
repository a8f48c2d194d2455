package app.restore;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;

import com.dallarix.restore.ActRestore;

/**
 * Moves the newest undone bitmap back onto the undo stack and draws it. An empty redo stack leaves
 * the canvas unchanged.
 */
public class RedoClickListener implements View.OnClickListener {

  public final ActRestore activity;

  public RedoClickListener(ActRestore activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // Redo the last undone change
    Log.d("redo: ", "clicked");

    if (activity.redoStack.size() > 0) {
      // Clear the canvas
      activity.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
      // Get the bitmap from the top of the redo stack
      Bitmap redoBitmap = activity.redoStack.pop();
      // Store the redone bitmap
      activity.undoStack.push(redoBitmap);

      // Draw the redone bitmap on the canvas
      activity.canvas.drawBitmap(redoBitmap, 0, 0, null);
    }

    // As with undo, the mask is refreshed and the buttons updated even when nothing was redone.
    if (activity.mode == activity.modeRestore) {
      activity.restoreMaskedPixels();
    } else {
      activity.clearMaskPixels();
    }
    activity.updateUndoRedoButtons();
  }
}
