package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item spacing on the left, right and bottom, and doubled spacing on top for items
 * whose adapter position is below the span count.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //Add spacing to left, right and bottom of each views
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;

            //Check if it needs spacing on top of view or not
            int spanCount = 1;
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            if(manager instanceof GridLayoutManager) {
                // Only a GridLayoutManager supplies a span count here; any other manager keeps 1.
                spanCount = ((GridLayoutManager) manager).getSpanCount();
            }
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);

            // With no holder the position is NO_POSITION, below any positive span count, so it
            // also gets the top spacing.
            outRect.top = (holder != null ? holder.getAdapterPosition() : RecyclerView.NO_POSITION) < spanCount ? spacing * 2 : 0;
        }
    }
