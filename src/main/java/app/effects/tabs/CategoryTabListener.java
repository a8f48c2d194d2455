/*
 * Tab listener for SecondScreen's category tabs, keeping only the screen it reloads.
 */
package app.effects.tabs;

import com.dallarix.act.SecondScreen;
import com.google.android.material.tabs.TabLayout;

/**
 * Reloads SecondScreen's template grid when another category tab is picked.
 */
public class CategoryTabListener implements TabLayout.OnTabSelectedListener {
    public final SecondScreen screen;

    public CategoryTabListener(SecondScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Picking any other tab starts a fresh template load; reselecting the current tab does
        // nothing.
        screen.startTemplateLoad();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
