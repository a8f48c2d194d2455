/*
 * Drives mask display from raw canvas touches: pressing down clears mask pixels and lifting
 * restores them, while other actions change nothing.
 */
package app.restore;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dallarix.restore.ActRestore;

public class CanvasTouchListener implements View.OnTouchListener {

  public final ActRestore activity;

  public CanvasTouchListener(ActRestore activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:

        Log.d("CutCutActivity", " MotionEvent.ACTION_DOWN");
        activity.clearMaskPixels();
        break;
      case MotionEvent.ACTION_UP:
        Log.d("CutCutActivity", " MotionEvent.ACTION_UP:");
        activity.restoreMaskedPixels();
        break;
    }
    // Returning true for every action keeps the rest of the gesture coming to this listener, so
    // ACTION_UP arrives after ACTION_DOWN.
    return true;
  }
}
