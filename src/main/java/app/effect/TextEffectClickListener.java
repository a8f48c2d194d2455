/*
 * Makes the tapped bucket current in the shared LoadingEffects and passes the bucket's first entry
 * to the adapter's listener if one is set. It then rebinds every row so that only the new bucket
 * shows as checked.
 */
package app.effect;

import android.view.View;

import com.video.maker.LoadingEffects;
import app.model.EffectItem;

public class TextEffectClickListener implements View.OnClickListener {
   public final TextEffectAdapter adapter;
   public final EffectItem item;
   public final String itemName;

   public TextEffectClickListener(TextEffectAdapter textAdapter, String name, EffectItem effectItem) {
      this.adapter = textAdapter;
      this.itemName = name;
      this.item = effectItem;
   }

   @Override
   public void onClick(View view) {
      LoadingEffects effects = this.adapter.effects;
      effects.currentBucketId = this.itemName;
      ItemClickListener<Object> clickListener = this.adapter.listener;
      if(clickListener != null) {
         clickListener.onItemClick(view, this.item);
      }

      this.adapter.notifyDataSetChanged();
   }
}
