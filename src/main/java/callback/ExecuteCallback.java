/*
 * Callback contract for one ffmpeg run: success, failure and progress.
 */
package callback;

/**
 * Outcome of one FfmpegExecutor run. onSuccess and onFailure come on the main thread; progress is
 * the fraction (0..1) of the expected duration written so far.
 */
public interface ExecuteCallback {
    void onSuccess();

    void onFailure();

    /**
     * Not promised on the main thread, so callers post UI work themselves.
     */
    void onProgress(float progress);
}
