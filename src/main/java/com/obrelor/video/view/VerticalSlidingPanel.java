/*
 * A FrameLayout that adds only a public slot for the Animation currently running on it.
 */
package com.obrelor.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Panel whose running child animation is kept in currentAnimation; PanelFadeListener clears it
 * and lays the panel out again when the animation ends.
 */
public class VerticalSlidingPanel extends FrameLayout {
    public Animation currentAnimation;

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
