package app.restore;

import android.widget.SeekBar;

import com.dallarix.restore.ActRestore;
import com.dallarix.restore.BrushImageView;

public class BrushWidthListener implements SeekBar.OnSeekBarChangeListener {

  public final ActRestore activity;

  public BrushWidthListener(ActRestore activity) {
    this.activity = activity;
  }

  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // The offset is progress times density, truncated, plus one, so progress 0 still gives 1.
    // For example, progress 10 with scale 2.0 gives 21.
    float newOffset = activity.topOffset = (int) (progress * activity.density) + 1;
    BrushImageView brushView = activity.brushView;
    // Shift the offset by the change in top offset
    float delta = newOffset - brushView.topOffset;
    brushView.offset += delta;
    brushView.topOffset = (int) newOffset;
    brushView.invalidate();
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) { }

  @Override public void onStopTrackingTouch(SeekBar seekBar) { }
}
