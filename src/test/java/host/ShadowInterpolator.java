/*
 * Makes every Interpolator report its animation as finished: timeToValues answers FREEZE_END for
 * any time.
 */
package host;

import android.graphics.Interpolator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the renderer's native android.graphics.Interpolator, which Robolectric's default
 * graphics leaves out: every time is past the last key frame (FREEZE_END), so a fade such as a
 * ScrollView's scroll bars ends at once instead of asking for a new frame forever.
 */
@Implements(Interpolator.class)
public class ShadowInterpolator {

    @Implementation
    protected Interpolator.Result timeToValues(int msec, float[] values) {
        // The values array is never written, so callers read whatever they passed in.
        return Interpolator.Result.FREEZE_END;
    }
}
