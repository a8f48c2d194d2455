/*
 * Feeds a RecyclerView with effect thumbnails taken from the shared LoadingEffects instance,
 * limited to the entries of its current bucket. Each bind looks the entry up again by position and
 * loads its image with Glide. It then attaches an AddEffectClickListener that carries this
 * adapter, the holder, the entry and the position, so a tap can update the count and refresh that
 * row.
 */
package app.effect;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

import app.model.EffectItem;

/**
 * Adapter that provides effects thumbnail view
 */
public class EffectThumbAdapter extends RecyclerView.Adapter {
	
	public LayoutInflater inflater;
	public com.bumptech.glide.RequestManager imageLoader;
	public LoadingEffects effects;

	/**
	 * Optional; when it is null a tap still records the effect and updates the count, but no one
	 * else is told.
	 */
	public ItemClickListener<Object> itemClickListener;

	/**
	 * Constructor
	 */
	public EffectThumbAdapter(Activity activity) {
		this.effects = LoadingEffects.instance;
		this.inflater = LayoutInflater.from(activity);
		this.imageLoader = com.bumptech.glide.Glide.with(activity.getApplicationContext());
	}

	/**
	 * Holds the views of an effect item
	 */
	public class EffectThumbHolder extends RecyclerView.ViewHolder {
		
		public View rootView;
		public ImageView thumbImage;
		public TextView countText;

		public View checkView;
		
		/**
		 * Constructor
		 */
		public EffectThumbHolder(View rootView) {
			super(rootView);
			this.rootView = rootView;
			this.thumbImage = (ImageView) rootView.findViewById(R.id.imgChooseBitmap);
			this.countText = (TextView) rootView.findViewById(R.id.txtChooseBitmap);
			this.checkView = rootView.findViewById(R.id.mViewChk);
		}
	}

	@Override
	public int getItemCount() {
		// Both the count and each bind read the bucket named by currentBucketId at call time, so
		// changing that id needs a data-change notification before the grid reflects it.
		return effects.getEntriesInBucket(effects.currentBucketId).size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		
		EffectThumbHolder holder = (EffectThumbHolder) viewHolder;
		
		final EffectItem entry = effects.getEntriesInBucket(effects.currentBucketId).get(position);
		holder.countText.setSelected(true);
		// A count of 0 shows an empty label rather than "0"; for example, a count of 3 shows "3".
		holder.countText.setText(entry.count == 0 ? "" : String.valueOf(entry.count));
		
		this.imageLoader.load(entry.path)
						.placeholder(R.drawable.a_load2)
						.into(holder.thumbImage);

		// A new listener is set on every bind because a recycled holder may now show a different
		// entry and position.
		holder.checkView.setOnClickListener(new AddEffectClickListener(this, holder, entry, position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new EffectThumbHolder(this.inflater.inflate(R.layout.i_ly_g1, parent, false));
	}
}
