/*
 * Receives FFmpeg export callbacks for Maker1. Progress events update the "Saving Video"
 * percentage text. Finishing opens Share1 with the output path and closes the maker screen. The
 * cancel and error callbacks do nothing.
 */
package app.ui.handlers;

import android.content.Intent;
import android.util.Log;

import com.obrelor.video.activity.Maker1;
import com.obrelor.video.activity.Share1;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

public class ExportProgressSubscriber extends RxFFmpegSubscriber {
    public final Maker1 maker;

    public ExportProgressSubscriber(Maker1 maker) {
        this.maker = maker;
    }

    @Override
    public void onFinish() {
        Intent intent = new Intent(maker, Share1.class);
        // NEW_TASK with CLEAR_TOP starts Share1 and removes any activities above an existing
        // Share1 in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Intent.EXTRA_TEXT, maker.outputPath);
        maker.startActivity(intent);
        // The maker closes after the share screen starts, so back from Share1 does not return to
        // it.
        maker.finish();
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        // For example, progressTime 5,000,000 with videoSeconds 10 gives 50,000,000, shown as
        // 50 %.
        long time = progressTime * 100;
        try {
            // If videoSeconds is zero, this division throws ArithmeticException, and the catch
            // leaves the text unchanged.
            int percent = (int)(time / maker.videoSeconds);

            Log.e("percent", "percent >> " + (percent / 1000000));

            maker.progressText.setText("Saving Video " + (percent / 1000000) + " %");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() { }

    @Override
    public void onError(String message) { }
}
