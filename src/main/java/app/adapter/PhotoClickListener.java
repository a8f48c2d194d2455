/*
 * Handles a tap on a photo in the bucket grid and adds that photo to the shared selection in
 * LoadingEffects. Three cases are checked in order: no drawable in the cell, a selection that
 * already holds exactly one item, and otherwise the add.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import app.model.Effect;

public class PhotoClickListener
  implements View.OnClickListener {
    public final PhotoAdapter.PhotoViewHolder holder;
    public final PhotoAdapter adapter;
    public final Effect effect;
    public final int position;

    public PhotoClickListener(PhotoAdapter paramPhotoAdapter, PhotoAdapter.PhotoViewHolder paramPhotoViewHolder, Effect paramEffect, int paramInt) {
        this.adapter = paramPhotoAdapter;
        this.holder = paramPhotoViewHolder;
        this.effect = paramEffect;
        this.position = paramInt;
    }

    @Override
    public void onClick(View paramView) {
        // A null drawable means the thumbnail has not loaded or failed to load, so the photo is
        // refused instead of being selected.
        if (this.holder.thumbnail.getDrawable() == null) {
            Toast.makeText(this.adapter.effects, "Image currpted or not support.", Toast.LENGTH_LONG).show();
        } else if (this.adapter.effects.selectedItems.size() == 1) {
            Toast.makeText(this.adapter.effects, "Only One Photo Allow!", Toast.LENGTH_LONG).show();
        } else {
            this.adapter.effects.selectedItems.add(this.effect);
            // count is the number PhotoAdapter shows on the cell, so notifyItemChanged rebinds it
            // with the new value.
            this.effect.count += 1;
            this.adapter.notifyItemChanged(this.position);
            if (this.adapter.listener != null) {
                this.adapter.listener.onItemClick(paramView, this.effect);
            }
        }
    }
}
