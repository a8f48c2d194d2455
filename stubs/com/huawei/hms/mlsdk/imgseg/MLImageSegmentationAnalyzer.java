// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer (library not
// served; the real one is a device ML service). No model runs here: the foreground is the analysed
// bitmap itself, delivered through the task's success listener on the main thread.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;
import java.util.concurrent.Callable;

public class MLImageSegmentationAnalyzer {

    public final MLImageSegmentationSetting setting;
    private volatile boolean stopped;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(final MLFrame frame) {
        return Task.callInBackground(new Callable<MLImageSegmentation>() {
            @Override
            public MLImageSegmentation call() {
                if (stopped) {
                    throw new IllegalStateException("Analyzer is stopped");
                }
                Bitmap bitmap = frame.readBitmap();
                if (bitmap == null || bitmap.isRecycled()) {
                    throw new IllegalArgumentException("No bitmap to analyse");
                }
                // The setting is never read: analyzer type, exact and scene change nothing, while
                // the library's analyzer uses them to choose its segmentation.
                return new MLImageSegmentation(bitmap);
            }
        });
    }

    public void stop() throws IOException {
        stopped = true;
    }
}
