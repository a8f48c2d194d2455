/*
 * Handles a tap on one color swatch. It records the tapped position as the adapter's selection and
 * borders that item. When the adapter has a listener, it also applies the swatch's color to the
 * restore screen's main layout. It then redraws the list so the previously selected item loses its
 * border.
 */
package app.restore;

import android.graphics.Color;
import android.view.View;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.dallarix.restore.ActRestore;

public class ColorItemClickListener implements View.OnClickListener {
    public final ColorPickerAdapter picker;
    public final int position;
    public final ColorPickerAdapter.ColorViewHolder holder;

    public ColorItemClickListener(ColorPickerAdapter picker, int position, ColorPickerAdapter.ColorViewHolder holder) {
        this.picker = picker;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        picker.selectedPosition = position;
        // Marks this item at once; the notifyDataSetChanged call below rebinds every item, so the
        // old selection goes back to the unselected border.
        holder.itemContainer.setBackground(picker.rootView.getContext().getResources().getDrawable(R.drawable.item_selection_border));

        if (picker.listener != null) {
            int color = picker.colors.get(position);
            // The cast assumes the listener is a RestoreColorCallback, and any other listener type
            // throws ClassCastException here.
            ActRestore restoreActivity = ((RestoreColorCallback) picker.listener).restoreActivity;
            // The first entry stands for "no color"
            if (position == 0) {
                restoreActivity.mainLayout.setBackgroundColor(Color.TRANSPARENT);
            } else {
                restoreActivity.mainLayout.setBackgroundColor(color);
            }
        }

        picker.notifyDataSetChanged();
    }
}
