/*
 * Lists the photos of the bucket currently selected in the shared LoadingEffects, one cell per
 * Effect with its thumbnail and pick count. Both the item count and the bound items read
 * currentBucketId on each call, so after EffectClickListener changes it, a notifyDataSetChanged is
 * enough to show the new bucket. Taps go to PhotoClickListener, which adds the photo to the
 * selection and rebinds its cell.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Effect;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

public class PhotoAdapter
  extends RecyclerView.Adapter {
    public ItemClickCallback<Object> listener;
    public LoadingEffects effects;
    public LayoutInflater inflater;
    public com.bumptech.glide.RequestManager requestManager;

    public PhotoAdapter(Activity paramActivity) {
        this.effects = LoadingEffects.instance;
        this.inflater = LayoutInflater.from(paramActivity);
        this.requestManager = com.bumptech.glide.Glide.with(paramActivity.getApplicationContext());
    }

    @Override
    public int getItemCount() {
        // The count is looked up on every call rather than cached, so it always matches what
        // onBindViewHolder reads for the same bucket.
        return this.effects.getPhotosInBucket(this.effects.currentBucketId).size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        PhotoAdapter.PhotoViewHolder holder = (PhotoAdapter.PhotoViewHolder) paramViewHolder;
        Effect effect = this.effects.getPhotosInBucket(this.effects.currentBucketId).get(paramInt);
        holder.countLabel.setSelected(true);
        String str;
        // A count of 0 shows an empty label; for example, count 2 shows "2" and count 0 shows
        // nothing.
        if (effect.count == 0) {
            str = "";
        } else {
            str = String.valueOf(effect.count);
        }
        holder.countLabel.setText(str);
        this.requestManager.load(effect.path).into(holder.thumbnail);
        // The holder is passed to the listener so that a tap can check whether Glide has already
        // put a drawable into this cell's thumbnail.
        holder.selectButton.setOnClickListener(new PhotoClickListener(this, holder, effect, paramInt));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        return new PhotoAdapter.PhotoViewHolder(this.inflater.inflate(R.layout.i_eff_g2, paramViewGroup, false));
    }

    public class PhotoViewHolder
            extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public View selectButton;
        public TextView countLabel;
        public View view;

        public PhotoViewHolder(View paramView) {
            super(paramView);
            this.view = paramView;
            this.thumbnail = ((ImageView) paramView.findViewById(R.id.imgselect));
            this.countLabel = ((TextView) paramView.findViewById(R.id.txtALbum));
            this.selectButton = paramView.findViewById(R.id.mView1);
        }
    }
}
