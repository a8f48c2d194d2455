package app.pixabay;

import android.view.View;

import e.b.a.l.a_2;
import e.b.a.l.u.r;
import e.b.a.p.d_2;
import e.b.a.p.h.i_2;

/**
 * Shows or hides the holder's progress bar when a thumbnail load finishes.
 */
public class ThumbnailLoadListener implements d_2 {

    public final PixabayAdapter.GridItemHolder holder;

    /**
     * The adapter argument is not kept; only the holder is stored.
     */
    public ThumbnailLoadListener(PixabayAdapter adapter, PixabayAdapter.GridItemHolder holder) {
        this.holder = holder;
    }

    // Load failed: keep the progress bar visible.
    @Override public boolean b(r exception, Object model, i_2 target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.VISIBLE);
        return false;
    }

    // Resource ready: hide the progress bar.
    @Override
    public boolean a(Object resource, Object model, i_2 target, a_2 dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
