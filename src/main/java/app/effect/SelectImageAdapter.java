/*
 * Shows the shared list of chosen effect images, each with a delete button wired to a
 * RemoveImageClickListener. While allLoaded is false, 20 placeholder slots follow the real items,
 * and view type 1 marks them. Binding makes those slots invisible and shows the rest. Delete
 * buttons are hidden when the activity came from preview and three or fewer images remain.
 */
package app.effect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;
import com.video.maker.activity.ActSelectImage;

import app.model.EffectItem;

public class SelectImageAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public ActSelectImage activity;
    public LoadingEffects effects;
    public com.bumptech.glide.RequestManager imageLoader;
    /**
     * While false, the list is padded with 20 trailing placeholder slots.
     */
    public boolean allLoaded = false;
    public ItemClickListener<Object> listener;

    /**
     * Constructor
     */
    public SelectImageAdapter(ActSelectImage activity) {
        this.activity = activity;
        this.effects = LoadingEffects.instance;
        this.inflater = LayoutInflater.from(activity);
        this.imageLoader = com.bumptech.glide.Glide.with(activity.getApplicationContext());
    }




    /**
     * Returns the number of selected items, plus 20 empty slots while allLoaded is false.
     */
    @Override
    public int getItemCount() {
        int size = effects.recentItems.size();
        // Example: with 5 recent items there are 25 rows while allLoaded is false and 5 once it is
        // true.
        return allLoaded ? size : size + 20;
    }

    // 1 marks an empty slot past the selected items
    @Override
    public int getItemViewType(int position) {
        // With 5 items and allLoaded false, positions 5 through 24 are type 1.
        return !allLoaded && position >= effects.recentItems.size() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelectImageHolder holder = (SelectImageHolder) viewHolder;

        // Placeholder slots are made invisible, not gone, so they still take up their space.
        if (getItemViewType(position) == 1) {
            holder.container.setVisibility(View.INVISIBLE);
        } else {
            holder.container.setVisibility(View.VISIBLE);
            EffectItem item;

            // Falls back to a new EffectItem when the position lies past the recent list.
            if (effects.recentItems.size() <= position) {
                item = new EffectItem();
            } else {
                item = effects.recentItems.get(position);
            }
            imageLoader.load(item.path).placeholder(R.drawable.a_load2).into(holder.imageView);

            // Visibility is set both ways on every bind because a recycled holder keeps whatever
            // state it had before.
            if (this.shouldHideDelete()) {
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
            }

            // The listener captures the item and position of this bind.
            holder.deleteButton.setOnClickListener(new RemoveImageClickListener(this, item, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = this.inflater.inflate(R.layout.i_ly_del, parent, false);
        RecyclerView.ViewHolder viewHolder = new SelectImageHolder(view);

        // This first visibility is overwritten on every bind, which sets the container's
        // visibility again.
        if (getItemViewType(position) == 1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        return viewHolder;
    }

    public final boolean shouldHideDelete() {

        // Example: 3 items reached from preview hides delete; 4 items, or any count not reached
        // from preview, shows it.
        return this.effects.recentItems.size() <= 3 && this.activity.fromPreview;
    }

    public class SelectImageHolder extends RecyclerView.ViewHolder {

        public View container;
        public ImageView imageView;
        public ImageView deleteButton;
        public View checkView;

        /**
         * Constructor
         */
        public SelectImageHolder(View itemView) {
            super(itemView);
            this.container = itemView;
            this.imageView = (ImageView) itemView.findViewById(R.id.chkChooseEffects);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.delChooseBitmap);
            this.checkView = itemView.findViewById(R.id.mViewChk);
        }
    }

}
