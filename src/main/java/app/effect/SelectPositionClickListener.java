/*
 * Delete handler for a SelectedImageAdapter row. It lowers lowestRemovedSlidePosition, sets the
 * LoadingEffects.isInitialized flag and removes the queued item at the stored position. It then
 * tells the adapter's listener, if one is set, and rebinds every row.
 */
package app.effect;

import android.view.View;

import com.video.maker.LoadingEffects;
import app.model.EffectItem;

public class SelectPositionClickListener implements View.OnClickListener {
   public final SelectedImageAdapter adapter;
   public final EffectItem item;
   public final int position;

   public SelectPositionClickListener(SelectedImageAdapter imageAdapter, int itemPosition, EffectItem effectItem) {
      this.adapter = imageAdapter;
      this.position = itemPosition;
      this.item = effectItem;
   }

   @Override
   public void onClick(View view) {
      LoadingEffects effects = this.adapter.effects;
      // Caps lowestRemovedSlidePosition at position - 1, min 0: deleting position 5 caps it at 4,
      // position 0 caps it at 0.
      effects.lowestRemovedSlidePosition = Math.min(effects.lowestRemovedSlidePosition, Math.max(0, this.position - 1));
      LoadingEffects.isInitialized = true;
      // Uses the position stored at bind time; the full rebind below gives the remaining rows
      // listeners with their new positions.
      this.adapter.effects.removeQueuedItem(this.position);
      ItemClickListener<Object> clickListener = this.adapter.listener;
      if(clickListener != null) {
         clickListener.onItemClick(view, this.item);
      }

      this.adapter.notifyDataSetChanged();
   }
}
