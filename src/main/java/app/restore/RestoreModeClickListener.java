/*
 * Switches the restore screen to its modeBackground state, highlighting the zoom tool and dimming
 * erase, restore and background. The brush view is set to mode 0, mask pixels are cleared, the
 * show-original button becomes invisible and the recycler panel hides. Unlike the erase and
 * restore switches, this one leaves the brush size and seek bar untouched.
 */
package app.restore;

import android.view.View;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.dallarix.restore.ActRestore;

public class RestoreModeClickListener implements View.OnClickListener {

  public final ActRestore activity;

  public RestoreModeClickListener(ActRestore activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.colorOnSecondary));
    activity.eraseTitle.setTextColor(activity.getResources().getColor(R.color.colorOnSecondary));
    activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.colorOnSecondary));
    activity.restoreTitle.setTextColor(activity.getResources().getColor(R.color.colorOnSecondary));

    activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.color_sel1));
    activity.zoomTitle.setTextColor(activity.getResources().getColor(R.color.color_sel1));

    activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.colorOnSecondary));
    activity.backgroundTitle.setTextColor(activity.getResources().getColor(R.color.colorOnSecondary));

    activity.brushView.setMODE(0);
    activity.mode = activity.modeBackground;
    activity.brushSizeLabel.setText("Brush size");

    // With the activity mode now modeBackground, later undo and redo also fall through to
    // clearMaskPixels.
    activity.clearMaskPixels();
    activity.showOriginalButton.setVisibility(View.INVISIBLE);
    activity.recyclerContainer.setVisibility(View.GONE);
  }
}
