/*
 * Ties one grid tile's progress bar to Glide's request callbacks: the bar stays visible when a
 * load fails and is hidden once the resource is ready. Only the holder is stored, so each listener
 * affects just the tile it was created for.
 */
package app.pixabay;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ThumbnailLoadListener implements RequestListener {

    public final PixabayAdapter.GridItemHolder holder;

    public ThumbnailLoadListener(PixabayAdapter adapter, PixabayAdapter.GridItemHolder holder) {
        this.holder = holder;
    }

    // Load failed: keep the progress bar visible.
    @Override public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.VISIBLE);
        // Returning false leaves the failure to Glide's normal handling of the target.
        return false;
    }

    // Resource ready: hide the progress bar.
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide still set the loaded image on the ImageView; returning true
        // would leave the view unchanged.
        return false;
    }
}
