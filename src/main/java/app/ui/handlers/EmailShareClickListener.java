/*
 * Opens an email chooser for a report on the current music. The subject holds the Preview's share
 * title and the chosen report reason. The info dialog closes afterward.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obrelor.video.activity.Preview;

public class EmailShareClickListener implements View.OnClickListener {
    
    public final Preview preview;
    
    public EmailShareClickListener(Preview preview) {
        this.preview = preview;
    }
    
    @Override
    public void onClick(View v) {
        try {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@app.example" });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Music Name : "
                    + preview.effectsData.shareTitle + " : " + preview.defaultReportReason);
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Note : " + "\n");
            // This second setType replaces the earlier "text/plain", so the chooser looks for apps
            // that handle message/rfc822.
            emailIntent.setType("message/rfc822");
            preview.startActivity(Intent.createChooser(emailIntent, "Send email using..."));
        } catch (ActivityNotFoundException e) {
            // If no app can take the intent, a toast tells the user, and the dialog below still
            // closes.
            Toast.makeText(preview, "No email clients installed.", Toast.LENGTH_SHORT).show();
        }
        preview.infoDialog.cancel();
    }
}
