/*
 * Switches the restore screen into erase brushing. It highlights the erase tool, dims restore,
 * zoom and background, and hides the recycler panel. It then sets both the activity mode and the
 * brush view to modeErase, reapplies the stored brush size, clears mask pixels and hides the
 * show-original button.
 */
package app.restore;

import android.view.View;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.dallarix.restore.ActRestore;

public class BrushModeClickListener implements View.OnClickListener {

  public final ActRestore activity;

  public BrushModeClickListener(ActRestore activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.color_sel1));
    activity.eraseTitle.setTextColor(activity.getResources().getColor(R.color.color_sel1));

    activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.colorOnSecondary));
    activity.restoreTitle.setTextColor(activity.getResources().getColor(R.color.colorOnSecondary));

    activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.colorOnSecondary));
    activity.zoomTitle.setTextColor(activity.getResources().getColor(R.color.colorOnSecondary));

    activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.colorOnSecondary));
    activity.backgroundTitle.setTextColor(activity.getResources().getColor(R.color.colorOnSecondary));

    activity.recyclerContainer.setVisibility(View.GONE);

    activity.mode = activity.modeErase;
    activity.brushView.setMODE(activity.modeErase);

    activity.brushSizeLabel.setText("Brush size");

    // setBrushSize and setProgress both take the saved brushSize, so the brush and the slider
    // agree right after the switch.
    activity.setBrushSize(activity.brushSize);
    activity.seekBar.setProgress(activity.brushSize);
    activity.clearMaskPixels();
    activity.showOriginalButton.setVisibility(View.INVISIBLE);
  }
}
