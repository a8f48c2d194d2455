/*
 * On click, this closes the dialog and opens the system app-details settings screen for this app's
 * package. It then shows a short toast asking the user to grant permission.
 */
package app.splash.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.lormetor.heart.effect.video.maker.music.photo.animation.Splash1;

public class PermissionSettingsListener implements View.OnClickListener {

    public final Splash1 activity;
    public final Dialog dialog;

    public PermissionSettingsListener(Splash1 splash1, Dialog dialog) {
        activity = splash1;
        this.dialog = dialog;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so it does not remain on screen behind the settings
        // screen.
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package-scheme URI built from this app's package name points the settings screen at
        // this app rather than at a general list.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        Toast.makeText(activity.getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
    }
}
