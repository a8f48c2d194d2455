/*
 * Lists the buckets of LoadingEffects.effectImages as titled thumbnails, with the keys sorted
 * while ignoring case. Each row shows the first entry of its bucket, and the row whose key equals
 * currentBucketId is checked. The constructor makes the first sorted key current.
 * TextEffectClickListener changes it on a tap, then rebinds every row.
 */
package app.effect;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;
import app.model.EffectItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TextEffectAdapter extends RecyclerView.Adapter {
   public LoadingEffects effects = LoadingEffects.instance;
   public ArrayList<String> itemList;
   public LayoutInflater layoutInflater;
   public ItemClickListener<Object> listener;
   public com.bumptech.glide.RequestManager thumbLoader;

   public TextEffectAdapter(Activity activity) {
      // The keys are copied once here, so buckets added to effectImages later appear only in a new
      // adapter.
      this.itemList = new ArrayList<>(this.effects.effectImages.keySet());
      this.thumbLoader = com.bumptech.glide.Glide.with(activity.getApplicationContext());
      Collections.sort(this.itemList, new NameComparator());
      // effectImages must not be empty, or get(0) throws; the first sorted bucket becomes
      // current.
      this.effects.currentBucketId = this.itemList.get(0);
      this.layoutInflater = LayoutInflater.from(activity);
   }

   @Override
   public int getItemCount() {
      return this.itemList.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      TextEffectAdapter.TextEffectHolder holder = (TextEffectAdapter.TextEffectHolder)viewHolder;
      String name = this.itemList.get(position);
      // Each bucket needs at least one entry, because get(0) supplies the row's title and
      // thumbnail.
      EffectItem item = this.effects.getEntriesInBucket(name).get(0);
      holder.titleView.setSelected(true);
      holder.titleView.setText(item.title);
      com.bumptech.glide.RequestBuilder request = this.thumbLoader.load(item.path).placeholder(R.drawable.a_load2);
      request.into(holder.imageView);
      // The row is checked when its key equals currentBucketId, so after a tap the full rebind
      // moves the check to the new bucket.
      holder.checkBox.setChecked(name.equals(this.effects.currentBucketId));
      // The listener gets the bucket key and the first entry shown in this row.
      holder.clickView.setOnClickListener(new TextEffectClickListener(this, name, item));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new TextEffectAdapter.TextEffectHolder(this.layoutInflater.inflate(R.layout.i_ly_txt, parent, false));
   }

   public class TextEffectHolder extends RecyclerView.ViewHolder {
      public CheckBox checkBox;
      public ImageView imageView;
      public View clickView;
      public View rootView;
      public TextView titleView;

      public TextEffectHolder(View itemView) {
         super(itemView);
         this.rootView = itemView;
         this.checkBox = (CheckBox)itemView.findViewById(R.id.chkChooseImages);
         this.imageView = (ImageView)itemView.findViewById(R.id.imgChooseBitmap);
         this.titleView = (TextView)itemView.findViewById(R.id.txtChooseBitmap);
         this.clickView = itemView.findViewById(R.id.mViewChk);
      }
   }

   /**
    * Raw Comparator that casts both arguments to String, so it only works on string keys; e.g.
    * "beach" sorts before "City".
    */
   public class NameComparator implements Comparator {
      @Override
      public int compare(Object first, Object second) {
         return ((String)first).compareToIgnoreCase((String)second);
      }
   }
}
