/*
 * Animation listener for a sliding panel. It makes the given view visible when the animation
 * starts. At the end it requests a new layout of the panel and clears the panel's currentAnimation
 * field.
 */
package app.ui.decoration;

import android.view.View;
import android.view.animation.Animation;

import com.obrelor.video.view.VerticalSlidingPanel;

public class PanelFadeListener implements Animation.AnimationListener {

    public final VerticalSlidingPanel panel;
    public final View view;

    public PanelFadeListener(VerticalSlidingPanel panel, View view) {
        this.panel = panel;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }
    @Override
    public void onAnimationRepeat(Animation animation) { }

    public void onAnimationEnd(Animation animation) {
        panel.requestLayout();
        // Clearing this after the layout request leaves the field null once the animation has
        // finished.
        panel.currentAnimation = null;
    }

}
