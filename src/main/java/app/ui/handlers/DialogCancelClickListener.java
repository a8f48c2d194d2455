/*
 * On click, cancels the Preview's infoDialog, which closes that dialog.
 */
package app.ui.handlers;

import android.view.View;

import com.obrelor.video.activity.Preview;

public class DialogCancelClickListener implements View.OnClickListener {
    
    public final Preview preview;
    
    public DialogCancelClickListener(Preview preview) {
        this.preview = preview;
    }
    
    @Override
    public void onClick(View v) {
        preview.infoDialog.cancel();
    }
}
