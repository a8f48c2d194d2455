/*
 * RecyclerView adapter that shows a list of color swatches for the restore screen's background,
 * filled with transparent and two theme colors. Binding draws each swatch, borders the item at
 * selectedPosition, and attaches a ColorItemClickListener that updates selectedPosition and
 * refreshes the list. rootView holds the most recently inflated item view and supplies the Context
 * for every drawable lookup, so binding relies on onCreateViewHolder having run first.
 */
package app.restore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {
    public List<Integer> colors;

    /**
     * Index into colors of the highlighted item; it starts at 0, so the transparent swatch is
     * selected at first.
     */
    public int selectedPosition = 0;
    /**
     * Set from outside the adapter; while it is null, a tap only moves the selection and recolors
     * nothing.
     */
    public OnColorSelectedListener listener;

    public View rootView;

    public ColorPickerAdapter(Context context) {
        colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(context, R.color.transparent));
        colors.add(ContextCompat.getColor(context, R.color.colorAccent));
        colors.add(ContextCompat.getColor(context, R.color.colorOnSecondary));
        LayoutInflater.from(context);
        LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorPickerAdapter.ColorViewHolder holder, int position) {

        View colorView = holder.colorView;

        // Position 0 is the transparent entry, so it shows the bg drawable instead of a swatch
        // that would look empty.
        if (position == 0) {
            colorView.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.bg));
        } else {
            colorView.setBackgroundColor(colors.get(position));
        }

        if (position == selectedPosition) {
            holder.itemContainer.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.item_selection_border));
        } else {
            holder.itemContainer.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.item_unselection_border));
        }

        holder.itemView.setOnClickListener(new ColorItemClickListener(this, position, holder));
    }

    @NonNull
    @Override
    public ColorPickerAdapter.ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_color_picker, parent, false);
        // Overwritten on every inflation, and used only to reach a Context.
        rootView = view;
        return new ColorPickerAdapter.ColorViewHolder(view, null);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public View colorView;
        public final View itemContainer;

        public ColorViewHolder(View view, ColorItemClickListener clickListener) {
            super(view);
            colorView = view.findViewById(R.id.color_view);
            itemContainer = view.findViewById(R.id.item_container);
        }
    }

    public interface OnColorSelectedListener {
    }

}
