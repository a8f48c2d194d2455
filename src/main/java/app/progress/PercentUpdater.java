/*
 * Runnable that writes the stored percent into the tv_percentage view of a VideoScreenShowDwn,
 * e.g. 42 becomes " 42%". It changes a view, so it has to run on the UI thread.
 */
package app.progress;

import android.widget.TextView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.activity.VideoScreenShowDwn;
import app.text.StringUtil;

public class PercentUpdater implements Runnable {
   public final VideoScreenShowDwn activity;
   public final int percent;

   public PercentUpdater(VideoScreenShowDwn screen, int value) {
      this.activity = screen;
      this.percent = value;
   }

   @Override
   public void run() {
      TextView percentView = (TextView)this.activity.findViewById(R.id.tv_percentage);
      // Does nothing when the activity's layout has no such view.
      if(percentView != null) {
         percentView.setText(StringUtil.newBuilder(" ").append(this.percent).append("%").toString());
      }

   }
}
