/*
 * Switches the restore screen to restore editing. The restore tool is highlighted, the others are
 * dimmed and the recycler panel hides. The brush view gets modeErase while the activity mode
 * becomes modeRestore. The saved brush size is reapplied, masked pixels are restored and the
 * show-original button is shown.
 */
package app.restore;

import android.view.View;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.dallarix.restore.ActRestore;

public class EraseModeClickListener implements View.OnClickListener {

  public final ActRestore activity;

  public EraseModeClickListener(ActRestore activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.colorOnSecondary));
    activity.eraseTitle.setTextColor(activity.getResources().getColor(R.color.colorOnSecondary));

    activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.color_sel1));
    activity.restoreTitle.setTextColor(activity.getResources().getColor(R.color.color_sel1));

    activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.colorOnSecondary));
    activity.zoomTitle.setTextColor(activity.getResources().getColor(R.color.colorOnSecondary));

    activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.colorOnSecondary));
    activity.backgroundTitle.setTextColor(activity.getResources().getColor(R.color.colorOnSecondary));

    activity.recyclerContainer.setVisibility(View.GONE);

    activity.brushSizeLabel.setText("Brush size");

    activity.brushView.setMODE(activity.modeErase);
    // Undo and redo test the activity mode, not the brush view mode, so after this click they call
    // restoreMaskedPixels.
    activity.mode = activity.modeRestore;
    activity.setBrushSize(activity.brushSize);
    activity.seekBar.setProgress(activity.brushSize);
    activity.restoreMaskedPixels();
    activity.showOriginalButton.setVisibility(View.VISIBLE);
  }
}
