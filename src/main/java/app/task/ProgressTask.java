/*
 * Holder type for the callback a cancellable load reports progress through.
 */
package app.task;

public class ProgressTask {

    /**
     * Told how far a load has got, as a fraction from 0 to 1; returning false cancels the load.
     */
    public interface ProgressCallback {
        boolean onProgress(double fraction);
    }
}
