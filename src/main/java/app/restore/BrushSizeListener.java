/*
 * Passes seek bar progress to the activity as the brush size, except in the default mode; touch
 * start and stop do nothing.
 */
package app.restore;

import android.widget.SeekBar;

import com.dallarix.restore.ActRestore;

public class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {

  public final ActRestore activity;

  public BrushSizeListener(ActRestore activity) {
    this.activity = activity;
  }

  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // In the default mode the progress value never reaches setBrushSize, so moving the slider
    // leaves the brush size unchanged.
    if (activity.mode == activity.defaultMode) {
      int sizeRatio = ((activity.maxBrushSize - activity.minBrushSize) / activity.maxBrushSize);
    } else {
      activity.setBrushSize(progress);
    }
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) { }

  @Override public void onStopTrackingTouch(SeekBar seekBar) { }
}
