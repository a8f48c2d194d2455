/*
 * Shows one image cell per file path in paths and opens the photo flow for a slot when its cell is
 * tapped. Each bind decodes the file on the calling thread with BitmapFactory using default
 * options, so at full size. An empty path marks a slot with no image and hides its thumbnail. Taps
 * go to OpenPhotosListener, which requires context to be the Maker1 activity.
 */
package app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;

import java.util.ArrayList;

public class ThumbnailAdapter
  extends RecyclerView.Adapter {
    public Context context;
    /**
     * The constructor replaces this initial list with its argument, which may be null;
     * getItemCount treats null as empty.
     */
    public ArrayList<String> paths = new ArrayList();

    public ThumbnailAdapter(Context paramContext, ArrayList<String> paramArrayList) {
        this.context = paramContext;
        this.paths = paramArrayList;
    }

    @Override
    public int getItemCount() {
        ArrayList localArrayList = this.paths;
        if (localArrayList != null) {
            return localArrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        ThumbnailAdapter.ThumbnailViewHolder holder = (ThumbnailAdapter.ThumbnailViewHolder) paramViewHolder;
        // An empty string hides the view with GONE. A path that fails to decode gives a null
        // bitmap, which leaves the ImageView empty but still visible.
        if (!this.paths.get(paramInt).equals("")) {
            holder.thumbnail.setImageBitmap(BitmapFactory.decodeFile(this.paths.get(paramInt), new BitmapFactory.Options()));
            holder.thumbnail.setVisibility(View.VISIBLE);
        } else {
            holder.thumbnail.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new OpenPhotosListener(this, paramInt));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        return new ThumbnailAdapter.ThumbnailViewHolder(android.view.LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.i_eff_g4, paramViewGroup, false));
    }

    public class ThumbnailViewHolder
            extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public FrameLayout frame;

        public ThumbnailViewHolder(View paramView) {
            super(paramView);
            this.thumbnail = ((ImageView) paramView.findViewById(R.id.selectImg));
            this.frame = ((FrameLayout) paramView.findViewById(R.id.frameSelect));
            TextView txtNumber = (TextView) paramView.findViewById(R.id.txtNumber);
            ImageView thumbSelect = (ImageView) paramView.findViewById(R.id.imgSelectThumb);
        }
    }
}
