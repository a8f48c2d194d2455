/*
 * Wraps RxFFmpeg so the caller gets a single ExecuteCallback: progress as a fraction of the
 * expected duration, then either success or failure.
 */
package ffmpeg;

import android.util.Log;

import callback.ExecuteCallback;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/**
 * Runs one ffmpeg command line (without the leading "ffmpeg") through RxFFmpeg. The command is split
 * on single spaces, so no argument may contain one.
 */
public class FfmpegExecutor {

    public static void execute(String command, final long totalDurationUs, final ExecuteCallback callback) {
        RxFFmpegInvoke.getInstance().runCommandRxJava(("ffmpeg " + command).split(" "), totalDurationUs)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        // Example: progressTime 2,500,000 with totalDurationUs 5,000,000 reports
                        // 0.5; the min caps any overrun at 1.
                        callback.onProgress(Math.min(1f, progressTime / (float) totalDurationUs));
                    }

                    @Override
                    public void onCancel() {
                        // A cancel reaches the caller as a failure, the same as an error.
                        callback.onFailure();
                    }

                    @Override
                    public void onError(String message) {
                        Log.e("FfmpegExecutor", message);
                        callback.onFailure();
                    }
                });
    }
}
