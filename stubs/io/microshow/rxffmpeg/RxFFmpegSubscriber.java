// Stand-in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegSubscriber (library not served): receives the
// outcome of a command run by RxFFmpegInvoke, on the main thread. dispose() cancels the run.
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber {

    private volatile boolean disposed;
    /** The ffmpeg process while this subscriber's command runs. */
    volatile Process process;

    public abstract void onFinish();

    /** progress in percent (-1 when the duration is unknown), progressTime in microseconds. */
    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    public void dispose() {
        disposed = true;
        Process running = process;
        if (running != null) {
            running.destroy();
        }
    }

    public boolean isDisposed() {
        return disposed;
    }
}
