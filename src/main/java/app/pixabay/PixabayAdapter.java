/*
 * Feeds a RecyclerView grid of template tiles for SecondScreen, where every row inflates the same
 * layout. Glide loads a PNG thumbnail for each row's VideoItem while a progress bar shows, and a
 * ThumbnailLoadListener hides that bar once the image arrives. Each bound row also gets an
 * ItemClickListener holding this adapter, so taps reach the activity through the public activity
 * field.
 */
package app.pixabay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.dallarix.act.SecondScreen;
import com.obrelor.video.activity.Album;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import app.model.VideoItem;

import java.util.ArrayList;
import java.util.Objects;

public class PixabayAdapter extends RecyclerView.Adapter {

    /**
     * The list is typed Object, but onBindViewHolder casts every entry to VideoItem, so any other
     * type throws ClassCastException when its row is bound.
     */
    public ArrayList<Object> items;
    public SecondScreen activity;
    public PixabayAdapter(SecondScreen activity,ArrayList<Object> items) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * Caches the views a tile needs; findViewById returns null for an id missing from
     * pixabay_items_grid, so the layout must contain progres, click and imgItemBorder.
     */
    public class GridItemHolder extends RecyclerView.ViewHolder {
        public View clickArea;
        public ProgressBar progressBar;
        public ImageView thumbnail;
        public GridItemHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progres);
            clickArea = view.findViewById(R.id.click);
            RelativeLayout rel_gradiant = view.findViewById(R.id.rel_gradiant);
            thumbnail = view.findViewById(R.id.imgItemBorder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = items.get(position);
        // Every position reports view type 0, so onCreateViewHolder can ignore viewType and always
        // build a GridItemHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.pixabay_items_grid, parent, false);
        return new GridItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int i) {
        GridItemHolder holder = (GridItemHolder) holder1;
         Object obj = items.get(i);

         RequestOptions options = new RequestOptions();

        // The bar is shown on every bind because a recycled holder may still have it hidden from
        // an earlier row; this row's listener hides it again when its image is ready.
        holder.progressBar.setVisibility(View.VISIBLE);
            VideoItem item = (VideoItem) items.get(i);
            // A null activity stops the bind here with the quoted message before Glide is asked
            // for a RequestManager.
            Objects.requireNonNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestManager requestManager = Glide.with(activity);
            synchronized (requestManager) {
                requestManager.setDefaultRequestOptions(options);
            }
            // The address is the content server's base, then Templates/ and the item's picture id.
            RequestBuilder requestBuilder = requestManager.load(Album.decode("EaLeUk9WjpB3MXpw4dI8/JPg2/hai8xEHie8wrQtbJsyRLTSb088RQ==") + "Templates/" + item.pictureId + ".png");
            // The listener gets this row's holder, so the progress bar it toggles belongs to the
            // same tile the image is loaded into.
            ThumbnailLoadListener listener = new ThumbnailLoadListener(this, holder);
            // Replace any previous listeners with this one
            requestBuilder.listener(listener);
            // Glide clears any pending request on the same ImageView when a new one starts, so a
            // recycled tile does not end up showing an earlier row's thumbnail.
            requestBuilder.into(holder.thumbnail);
            // A new click listener replaces the one from the holder's previous row on every bind,
            // so a tap always selects the item currently shown.
            holder.clickArea.setOnClickListener(new ItemClickListener(this, i, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
