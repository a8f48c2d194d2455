/*
 * Shows the images queued in the shared LoadingEffects.recentItems, each row with a hidden
 * position label and a delete button. Bind loads the item's path with Glide and attaches a
 * SelectPositionClickListener that holds the row's position. swapItems reorders that same list in
 * place and reports the move. The list lives in LoadingEffects, so the row count and each row
 * follow its current contents.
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

import java.util.ArrayList;
import java.util.Collections;

public class SelectedImageAdapter extends RecyclerView.Adapter {
   /**
    * Taken from the LoadingEffects singleton when the adapter is created; the click listeners
    * reach the list through this field.
    */
   public LoadingEffects effects = LoadingEffects.instance;
   public LayoutInflater layoutInflater;
   /**
    * Optional; the click listeners call it only when it is not null.
    */
   public ItemClickListener<Object> listener;
   public com.bumptech.glide.RequestManager thumbLoader;

   public SelectedImageAdapter(Activity activity) {
      this.layoutInflater = LayoutInflater.from(activity);
      this.thumbLoader = com.bumptech.glide.Glide.with(activity.getApplicationContext());
   }

   @Override
   public int getItemCount() {
      return this.effects.recentItems.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      SelectedImageAdapter.SelectedImageHolder holder = (SelectedImageAdapter.SelectedImageHolder)viewHolder;
      holder.rootView.setVisibility(View.VISIBLE);
      ArrayList<EffectItem> items = this.effects.recentItems;
      EffectItem item;
      // Binding past the end of the list uses a blank EffectItem instead of throwing an exception,
      // so the row still binds when the list has shrunk before a refresh.
      if(items.size() <= position) {
         item = new EffectItem();
      } else {
         item = items.get(position);
      }

      // Glide shows the a_load2 drawable until the item's path has loaded.
      com.bumptech.glide.RequestBuilder request = this.thumbLoader.load(item.path).placeholder(R.drawable.a_load2);
      request.into(holder.imageView);
      // Delete is hidden while two or fewer items remain.
      if(this.getItemCount() <= 2) {
         holder.deleteButton.setVisibility(View.GONE);
      } else {
         holder.deleteButton.setVisibility(View.VISIBLE);
      }

      // The label is 1-based: row 0 shows "1".
      holder.positionText.setText(String.valueOf(position + 1));
      holder.deleteButton.setOnClickListener(new SelectPositionClickListener(this, position, item));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = this.layoutInflater.inflate(R.layout.i_ly_del, parent, false);
      SelectedImageAdapter.SelectedImageHolder holder = new SelectedImageAdapter.SelectedImageHolder(itemView);
      itemView.setVisibility(View.VISIBLE);
      return holder;
   }

   /**
    * Synchronized on this adapter, so two swaps never interleave their list change and the notifyItemMoved
    * call.
    */
   public synchronized void swapItems(int from, int to) {
      // Both indexes must be within recentItems, or Collections.swap throws before the adapter is
      // told of the move.
      Collections.swap(this.effects.recentItems, from, to);
      this.notifyItemMoved(from, to);
   }

   public class SelectedImageHolder extends RecyclerView.ViewHolder {
      public ImageView deleteButton;
      public ImageView imageView;
      public TextView positionText;
      public View rootView;

      public SelectedImageHolder(View itemView) {
         super(itemView);
         this.rootView = itemView;
         this.positionText = (TextView)itemView.findViewById(R.id.txtselectimage);
         // The label keeps its space but stays hidden even after bind sets its text.
         this.positionText.setVisibility(View.INVISIBLE);
         this.imageView = (ImageView)itemView.findViewById(R.id.chkChooseEffects);
         this.deleteButton = (ImageView)itemView.findViewById(R.id.delChooseBitmap);
      }
   }
}
