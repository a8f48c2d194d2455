/*
 * Sets Preview.defaultReportReason to "Others" when the button becomes checked; unchecking it
 * changes nothing.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.obrelor.video.activity.Preview;

public class OthersCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    public final Preview preview;
    
    public OthersCheckListener(Preview preview) {
        this.preview = preview;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            preview.defaultReportReason = "Others";
        }
    }
}
