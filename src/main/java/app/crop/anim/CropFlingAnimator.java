/*
 * Pans an image crop view toward a target offset over a fixed duration, one step per run. Each run
 * works out the eased total offset for the elapsed time and pans by the difference from the last
 * total. It then reposts itself on the view's handler until the duration has passed.
 */
package app.crop.anim;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;

import java.util.Objects;

public class CropFlingAnimator implements Runnable {

    public final ImageCropView view;

    public final double duration;
    public final long startTime;
    public final double targetX;
    public final double targetY;

    /**
     * These hold the total offset already applied, so each run pans only by the new increment.
     */
    public double lastX;
    public double lastY;

    public CropFlingAnimator(ImageCropView view, double duration, long startTime, double targetX, double targetY) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
        this.lastX = 0;
        this.lastY = 0;
    }

    public void run() {
        final long now = System.currentTimeMillis();
        // Clamping to duration makes the last step land exactly on the target, even when the frame
        // arrives late.
        final double currentMs = Math.min(duration, now - startTime);
        // cubic ease-out from 0 towards the target offset
        Objects.requireNonNull(view.mEasing);
        final double progressX = currentMs / duration - 1.0;
        // For example, at half the duration progressX is -0.5, so moveX is (1 - 0.125) times
        // targetX, or 0.875 of the target.
        final double moveX = (progressX * progressX * progressX + 1.0) * targetX + 0.0;
        Objects.requireNonNull(view.mEasing);
        final double progressY = currentMs / duration - 1.0;
        final double moveY = (progressY * progressY * progressY + 1.0) * targetY + 0.0;
        view.panBy(moveX - lastX, moveY - lastY);
        lastX = moveX;
        lastY = moveY;
        // No repost happens once the duration is reached, which ends the animation.
        if (currentMs < duration) {
            view.mHandler.post(this);
        }
    }
}
