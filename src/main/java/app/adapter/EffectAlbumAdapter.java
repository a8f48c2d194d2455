/*
 * Shows one row per photo bucket held by the shared LoadingEffects instance and lets the user
 * switch the current bucket. The constructor copies the bucket keys, sorts them ignoring case and
 * makes the first one current. Each bound row shows the first photo of its bucket and ticks its
 * checkbox when that bucket is current. Taps go to EffectClickListener, which writes
 * currentBucketId back into LoadingEffects and rebinds every row, so the ticked state follows that
 * shared field.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Effect;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class EffectAlbumAdapter
  extends RecyclerView.Adapter {
    public ItemClickCallback<Object> listener;
    public LoadingEffects effects;
    public ArrayList<String> bucketIds;
    public com.bumptech.glide.RequestManager requestManager;
    public LayoutInflater inflater;

    public EffectAlbumAdapter(Activity paramActivity) {
        this.effects = LoadingEffects.instance;
        // The bucket ids are copied once here, so buckets added to pickerImages later do not
        // appear until a new adapter is built.
        this.bucketIds = new ArrayList(this.effects.pickerImages.keySet());
        this.requestManager = com.bumptech.glide.Glide.with(paramActivity.getApplicationContext());
        Collections.sort(this.bucketIds, new CaseInsensitiveComparator());
        // Reading element 0 means the constructor needs at least one bucket; with an empty map,
        // get(0) throws IndexOutOfBoundsException.
        this.effects.currentBucketId = this.bucketIds.get(0);
        this.inflater = LayoutInflater.from(paramActivity);
    }

    @Override
    public int getItemCount() {
        return this.bucketIds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        EffectAlbumAdapter.AlbumViewHolder localAlbumViewHolder = (EffectAlbumAdapter.AlbumViewHolder) paramViewHolder;
        String bucketId = this.bucketIds.get(paramInt);
        // The row's title and thumbnail come from the first photo of the bucket, so
        // getPhotosInBucket must return a non-empty list for every listed id.
        Effect localEffect = this.effects.getPhotosInBucket(bucketId).get(0);
        localAlbumViewHolder.title.setSelected(true);
        localAlbumViewHolder.title.setText(localEffect.name);
        this.requestManager.load(localEffect.path).into(localAlbumViewHolder.thumbnail);
        localAlbumViewHolder.checkBox.setChecked(bucketId.equals(this.effects.currentBucketId));
        // A new listener is attached on every bind, so a recycled row never keeps the bucket of
        // the position it showed before.
        localAlbumViewHolder.selectButton.setOnClickListener(new EffectClickListener(this, bucketId, localEffect));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        return new AlbumViewHolder(this.inflater.inflate(R.layout.i_eff_g3, paramViewGroup, false));
    }

    public class AlbumViewHolder
            extends RecyclerView.ViewHolder {
        public View root;
        public CheckBox checkBox;
        public ImageView thumbnail;
        public TextView title;
        public View selectButton;

        public AlbumViewHolder(View paramView) {
            super(paramView);
            this.root = paramView;
            this.checkBox = ((CheckBox) paramView.findViewById(R.id.imgChk));
            this.thumbnail = ((ImageView) paramView.findViewById(R.id.imgselect));
            this.title = ((TextView) paramView.findViewById(R.id.txtALbum));
            this.selectButton = paramView.findViewById(R.id.mView1);
        }
    }

    public class CaseInsensitiveComparator
      implements Comparator {
        public CaseInsensitiveComparator() {
        }

        @Override
        public int compare(Object paramObject1, Object paramObject2) {
            // Both elements are cast to String, since the comparator only sorts the bucket id
            // list; for example "Alpha", "beta" and "Gamma" stay in that order regardless of case.
            String first = ((String) paramObject1);
            String second = ((String) paramObject2);
            return first.compareToIgnoreCase(second);
        }
    }
}
