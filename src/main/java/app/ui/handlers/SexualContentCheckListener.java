/*
 * Sets Preview.defaultReportReason to "Sexual Content" when the button becomes checked; unchecking
 * it keeps the earlier reason.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.obrelor.video.activity.Preview;

public class SexualContentCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Preview preview;

    public SexualContentCheckListener(Preview preview) {
        this.preview = preview;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            preview.defaultReportReason = "Sexual Content";
        }
    }
}
