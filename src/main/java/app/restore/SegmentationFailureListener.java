/*
 * Handles a failed segmentation by continuing with the unsegmented picture. It stores a mutable
 * copy of the input bitmap as originalBitmap and stops the activity's analyzer if one exists. It
 * then loads the original image and enters brush mode, leaving sourceBitmap as it was.
 */
package app.restore;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.dallarix.restore.ActRestore;

import java.io.IOException;

public class SegmentationFailureListener implements OnFailureListener {

  public final ActRestore activity;
  public final Bitmap bitmap;

  public SegmentationFailureListener(ActRestore activity, Bitmap bitmap) {
    this.activity = activity;
    this.bitmap = bitmap;
  }

  // Processing for analyze failure.
  @Override
  public void onFailure(Exception e) {
    // Processing logic for analyze failure.

    activity.originalBitmap = bitmap.copy(bitmap.getConfig(), true);
    MLImageSegmentationAnalyzer segmentationAnalyzer = activity.segmentationAnalyzer;
    if (segmentationAnalyzer != null) {
      try {
        // An IOException from stop is caught and dropped, so the screen still goes on to load the
        // image and enter brush mode.
        segmentationAnalyzer.stop();
      } catch (IOException error) {

      }
    }
    activity.loadOriginalImage();
    ActRestore.enterBrushMode(activity);
  }
}
