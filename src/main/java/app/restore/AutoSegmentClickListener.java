/*
 * On each click, starts a new ApplyMaskTask; the task is an inner class, so it is created through
 * the activity instance it works on.
 */
package app.restore;

import android.view.View;

import com.dallarix.restore.ActRestore;

public class AutoSegmentClickListener implements View.OnClickListener {

  public final ActRestore activity;

  public AutoSegmentClickListener(ActRestore activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.new ApplyMaskTask().execute();
  }
}
