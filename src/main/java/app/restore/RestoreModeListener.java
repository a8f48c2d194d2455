/*
 * Click handler that switches the restore screen into mode 0. It greys the icons and labels of the
 * erase, restore and zoom tools, highlights the background tool, and sets both the brush view and
 * the activity to mode 0. It also relabels the brush size text, shows the recycler container,
 * hides the show-original button and then clears the mask pixels.
 */
package app.restore;

import android.view.View;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.dallarix.restore.ActRestore;

public class RestoreModeListener implements View.OnClickListener {

    public final ActRestore restoreActivity;

    public RestoreModeListener(ActRestore activity) {
        this.restoreActivity = activity;
    }

    @Override
    public void onClick(View v) {
        restoreActivity.eraseIcon.setColorFilter(restoreActivity.getResources().getColor(R.color.colorOnSecondary));
        restoreActivity.eraseTitle.setTextColor(restoreActivity.getResources().getColor(R.color.colorOnSecondary));

        restoreActivity.restoreIcon.setColorFilter(restoreActivity.getResources().getColor(R.color.colorOnSecondary));
        restoreActivity.restoreTitle.setTextColor(restoreActivity.getResources().getColor(R.color.colorOnSecondary));

        restoreActivity.zoomIcon.setColorFilter(restoreActivity.getResources().getColor(R.color.colorOnSecondary));
        restoreActivity.zoomTitle.setTextColor(restoreActivity.getResources().getColor(R.color.colorOnSecondary));

        // Only the background tool gets color_sel1, which marks it as the active one.
        restoreActivity.backgroundIcon.setColorFilter(restoreActivity.getResources().getColor(R.color.color_sel1));
        restoreActivity.backgroundTitle.setTextColor(restoreActivity.getResources().getColor(R.color.color_sel1));

        // The brush view and the activity each keep their own mode field, so both are set to keep
        // them in step.
        restoreActivity.brushView.setMODE(0);
        restoreActivity.mode = 0;

        restoreActivity.brushSizeLabel.setText("Brush size");
        restoreActivity.recyclerContainer.setVisibility(View.VISIBLE);
        restoreActivity.showOriginalButton.setVisibility(View.INVISIBLE);

        restoreActivity.clearMaskPixels();
    }
}
