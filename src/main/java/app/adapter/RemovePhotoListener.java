/*
 * Handles the delete button on a selected-photo cell. It removes the item at its position from the
 * shared selection in LoadingEffects, tells the adapter's optional listener, warns when edit mode
 * leaves three or fewer items, and rebinds the whole list.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import app.model.Effect;
import com.obrelor.video.activity.Photos;

public class RemovePhotoListener
  implements View.OnClickListener {
    public final SelectedPhotosAdapter adapter;
    public final Effect effect;
    public final int position;

    public RemovePhotoListener(SelectedPhotosAdapter paramSelectedPhotosAdapter, Effect paramEffect, int paramInt) {
        this.adapter = paramSelectedPhotosAdapter;
        this.effect = paramEffect;
        this.position = paramInt;
    }

    @Override
    @SuppressLint({"ShowToast"})
    public void onClick(View paramView) {
        this.adapter.effects.selectedItems.indexOf(this.effect);
        if (Photos.editMode) {
            // Edit mode caps lowestRemovedPickerPosition at position - 1, min 0; e.g. removing
            // position 4 caps it at 3.
            this.adapter.effects.lowestRemovedPickerPosition = Math.min(this.adapter.effects.lowestRemovedPickerPosition, Math.max(0, this.position - 1));
        }
        // Removal is by position, not by Effect, so the position captured at bind time must still
        // match the list; the full rebind at the end refreshes the position of every cell.
        this.adapter.effects.removeSelectedItem(this.position);
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick(paramView, this.effect);
        }
        // isMinimumReached is checked after removal, so the warning reflects the remaining count;
        // for example, in edit mode, going from 4 items to 3 shows it.
        if (this.adapter.isMinimumReached()) {
            Toast.makeText(this.adapter.activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG)
              .show();
        }
        this.adapter.notifyDataSetChanged();
    }
}
