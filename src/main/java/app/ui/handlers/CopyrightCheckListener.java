package app.ui.handlers;

import android.widget.CompoundButton;

import com.obrelor.video.activity.Preview;

public class CopyrightCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Preview preview;
    
    public CopyrightCheckListener(Preview preview) {
        this.preview = preview;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a checked state sets the reason; unchecking changes nothing.
        if (isChecked) {
            preview.defaultReportReason = "Copyright";
        }
    }
}
