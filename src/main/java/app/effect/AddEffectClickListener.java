/*
 * Handles a tap on an effect thumbnail. If the thumbnail view holds no drawable it only shows a
 * toast. Otherwise it appends the effect to the shared recent list, raises its use count, redraws
 * that row and passes the click on to the adapter's item listener.
 */
package app.effect;

import android.view.View;
import android.widget.Toast;

import app.model.EffectItem;

public class AddEffectClickListener implements View.OnClickListener {

	public final EffectThumbAdapter adapter;
	public final EffectThumbAdapter.EffectThumbHolder holder;
	
	public final EffectItem effect;
	public final int position;
	
	public AddEffectClickListener(EffectThumbAdapter adapter, EffectThumbAdapter.EffectThumbHolder holder, EffectItem effect, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.effect = effect;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		if(this.holder.thumbImage.getDrawable() == null) {
            Toast.makeText(this.adapter.effects, "Image currpted or not support.", Toast.LENGTH_LONG)
                    .show();

            return;
        }
		
		// The same effect can be appended more than once, one entry per tap. The count rises on
		// each tap, and notifyItemChanged makes the row redraw its new number.
		this.adapter.effects.recentItems.add(this.effect);
		this.effect.count++;
		this.adapter.notifyItemChanged(this.position);
		
		if(this.adapter.itemClickListener != null) {
			this.adapter.itemClickListener.onItemClick(view, this.effect);
		}
	}
}
