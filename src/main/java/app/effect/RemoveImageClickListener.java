/*
 * Delete-button handler for a row of SelectImageAdapter. It removes the queued item at the stored
 * position from the shared LoadingEffects, reports the removed item to the adapter's listener and
 * redraws the whole list.
 */
package app.effect;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.video.maker.LoadingEffects;
import app.model.EffectItem;

public class RemoveImageClickListener implements View.OnClickListener {
   public final SelectImageAdapter adapter;
   public final EffectItem item;
   public final int position;

   public RemoveImageClickListener(SelectImageAdapter imageAdapter, EffectItem effectItem, int itemPosition) {
      this.adapter = imageAdapter;
      this.item = effectItem;
      this.position = itemPosition;
   }

    @Override
    @SuppressLint("ShowToast")
    public void onClick(View view) {
       this.adapter.effects.recentItems.indexOf(this.item);
       // lowestRemovedSlidePosition is capped only from the preview: removing position 3 caps it at
       // 2, position 0 at 0.
       if (adapter.activity.fromPreview) {
           LoadingEffects effects = adapter.effects;
           effects.lowestRemovedSlidePosition = Math.min(effects.lowestRemovedSlidePosition, Math.max(0, position - 1));
       }
       // Removal goes by the position stored at bind time; notifyDataSetChanged below rebinds
       // every row, so later rows get listeners with their new positions.
       adapter.effects.removeQueuedItem(position);
       ItemClickListener<Object> clickListener = adapter.listener;
       if (clickListener != null) {
           clickListener.onItemClick(view, item);
       }
       // The adapter's shouldHideDelete is checked after the removal, so a true result there shows
       // the long toast.
       if(adapter.shouldHideDelete()){
           Toast.makeText(adapter.activity,"At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
       }
       adapter.notifyDataSetChanged();
   }
}
