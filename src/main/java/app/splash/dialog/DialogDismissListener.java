/*
 * Click listener that dismisses the given dialog; the activity argument is accepted but not kept.
 */
package app.splash.dialog;

import android.app.Dialog;
import android.view.View;

import com.lormetor.heart.effect.video.maker.music.photo.animation.Splash1;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(Splash1 splashActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing is the only action taken on the click.
        dialog.dismiss();
    }
}
