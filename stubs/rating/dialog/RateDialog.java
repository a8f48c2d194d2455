// Stand-in for the rate-dialog library the app used (not served; named f.a.f_2 in Editor_Exit and
// rating.dialog.RateDialog in Share1): a small dialog with a title, a text, five stars and two buttons.
// Continue with at least the threshold of stars opens the app's store page; fewer stars show the
// thanks text. Close dismisses.
package rating.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

public class RateDialog extends Dialog {

    public final RatingBar ratingBar;
    public final Button continueButton;
    public final Button cancelButton;

    public RateDialog(final Activity activity, String title, String content, String continueText, String cancelText,
                      final String thanksText, int mainColor, final int openStoreFromStars) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(mainColor);
        root.addView(titleView);

        TextView contentView = new TextView(activity);
        contentView.setText(content);
        contentView.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(contentView);

        ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        root.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new Button(activity);
        cancelButton.setText(cancelText);
        cancelButton.setTextColor(mainColor);
        continueButton = new Button(activity);
        continueButton.setText(continueText);
        continueButton.setTextColor(mainColor);
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        buttons.addView(cancelButton, half);
        buttons.addView(continueButton, new LinearLayout.LayoutParams(half));
        root.addView(buttons);
        setContentView(root);
        // A set width, so that the text is measured at the width it is laid out in and wraps whole.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancelButton.setOnClickListener(v -> dismiss());
        continueButton.setOnClickListener(v -> {
            dismiss();
            if (ratingBar.getRating() >= openStoreFromStars) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, thanksText, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, thanksText, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(Activity activity, String title, String content, String continueText, String cancelText,
                            String thanksText, int mainColor, int openStoreFromStars) {
        new RateDialog(activity, title, content, continueText, cancelText, thanksText, mainColor, openStoreFromStars).show();
    }
}
