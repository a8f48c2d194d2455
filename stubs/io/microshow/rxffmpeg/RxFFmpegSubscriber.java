// Stand-in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegSubscriber (library not served): receives the
// outcome of a command run by RxFFmpegInvoke, on the main thread.
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber {

    public abstract void onFinish();

    /** progress in percent (-1 when the duration is unknown), progressTime in microseconds. */
    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);
}
