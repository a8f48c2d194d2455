/*
 * Starts an activity with a scale-up animation from the tapped view.
 */
package com.app.utils.transition;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

public class TransitionHelper {

    /**
     * Starts intent from the view's context with the new screen growing out of the view. The
     * callers finish their own screen afterwards.
     */
    public static void startWithTransition(View view, Intent intent) {
        // The animation starts at the view's own top-left corner and covers the view's full width
        // and height.
        ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        view.getContext().startActivity(intent, options.toBundle());
    }
}
