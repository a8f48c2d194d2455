/*
 * Shows the photos in the shared LoadingEffects selection as cells with delete buttons, followed
 * by invisible filler cells. View type 0 is a real photo cell and type 1 is a filler; both use the
 * same layout, and a filler is only made invisible. Deletion goes through RemovePhotoListener, and
 * isMinimumReached hides every delete button in edit mode once three or fewer photos remain.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Effect;
import com.obrelor.video.activity.Photos;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

public class SelectedPhotosAdapter
  extends RecyclerView.Adapter {
    public LoadingEffects effects;
    public Activity activity;
    /**
     * When true, the item count equals the selection size and every position is type 0.
     */
    public boolean hidePlaceholders = false;
    public ItemClickCallback<Object> itemClickListener;
    public com.bumptech.glide.RequestManager requestManager;
    public LayoutInflater inflater;

    public SelectedPhotosAdapter(Activity paramActivity) {
        this.activity = paramActivity;
        this.effects = LoadingEffects.instance;
        this.inflater = LayoutInflater.from(paramActivity);
        this.requestManager = com.bumptech.glide.Glide.with(paramActivity.getApplicationContext());
    }

    // 20 empty placeholder cells follow the selected photos unless hidePlaceholders is set
    @Override
    public int getItemCount() {
        int i = this.effects.selectedItems.size();
        if (this.hidePlaceholders) {
            return i;
        }
        return i + 20;
    }

    @Override
    public int getItemViewType(int paramInt) {
        // For example, with 2 selected items and fillers on, positions 0 and 1 are type 0 and
        // positions 2 to 21 are type 1.
        if ((this.hidePlaceholders) || (paramInt < this.effects.selectedItems.size())) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        SelectedPhotosAdapter.SelectedPhotoViewHolder localSelectedPhotoViewHolder = (SelectedPhotosAdapter.SelectedPhotoViewHolder) paramViewHolder;
        if (getItemViewType(paramInt) == 1) {
            localSelectedPhotoViewHolder.root.setVisibility(View.INVISIBLE);
            return;
        }
        localSelectedPhotoViewHolder.root.setVisibility(View.VISIBLE);
        Effect localEffect;
        // A position past the end of the selection gets a blank Effect rather than an
        // IndexOutOfBoundsException.
        if (this.effects.selectedItems.size() <= paramInt) {
            localEffect = new Effect();
        } else {
            localEffect = this.effects.selectedItems.get(paramInt);
        }
        this.requestManager.load(localEffect.path).into(localSelectedPhotoViewHolder.thumbnail);
        if (isMinimumReached()) {
            localSelectedPhotoViewHolder.deleteButton.setVisibility(View.GONE);
        } else {
            localSelectedPhotoViewHolder.deleteButton.setVisibility(View.VISIBLE);
        }
        // The listener is rebuilt on every bind so that its position matches the cell it is
        // attached to.
        localSelectedPhotoViewHolder.deleteButton.setOnClickListener(new RemovePhotoListener(this, localEffect, paramInt));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        View view = this.inflater.inflate(R.layout.i_eff_g1, paramViewGroup, false);
        SelectedPhotoViewHolder holder = new SelectedPhotoViewHolder(view);
        if (getItemViewType(paramInt) == 1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return holder;
    }

    public final boolean isMinimumReached() {
        // Both conditions must hold; outside edit mode deletion is never blocked, so with 3 items
        // and editMode false the button stays visible.
        return (this.effects.selectedItems.size() <= 3) && (Photos.editMode);
    }

    public class SelectedPhotoViewHolder
            extends RecyclerView.ViewHolder {
        public View root;
        public ImageView thumbnail;
        public ImageView deleteButton;
        public View overlay;

        public SelectedPhotoViewHolder(View paramView) {
            super(paramView);
            this.root = paramView;
            this.thumbnail = ((ImageView) paramView.findViewById(R.id.imgThumbs));
            this.deleteButton = ((ImageView) paramView.findViewById(R.id.imgDeletePics));
            this.overlay = paramView.findViewById(R.id.mView1);
        }
    }
}
