/*
 * Takes a finished segmentation and replaces the activity's sourceBitmap with the detected
 * foreground when there is one. It then follows the same steps as the failure path: keep a mutable
 * copy of the input as originalBitmap, stop the analyzer, load the original image and enter brush
 * mode.
 */
package app.restore;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.dallarix.restore.ActRestore;

import java.io.IOException;

public class SegmentationSuccessListener implements OnSuccessListener<MLImageSegmentation> {

  public final ActRestore activity;
  public final Bitmap bitmap;

  public SegmentationSuccessListener(ActRestore activity, Bitmap bitmap) {
    this.activity = activity;
    this.bitmap = bitmap;
  }

  // Processing when the detection is successful.
  @Override
  public void onSuccess(MLImageSegmentation image) {
    // A null result or a missing foreground leaves sourceBitmap unchanged. Undo redraws
    // sourceBitmap once its stack is empty, so it then falls back to the earlier image.
    if (image != null && image.getForeground() != null) {
      activity.sourceBitmap = image.getForeground();
    }
    // copy with true gives a mutable bitmap in the input's own config.
    activity.originalBitmap = bitmap.copy(bitmap.getConfig(), true);

    MLImageSegmentationAnalyzer segmentationAnalyzer = activity.segmentationAnalyzer;
    if (segmentationAnalyzer != null) {
      try {
        segmentationAnalyzer.stop();
      } catch (IOException error) {

      }
    }
    activity.loadOriginalImage();
    ActRestore.enterBrushMode(activity);
  }
}
