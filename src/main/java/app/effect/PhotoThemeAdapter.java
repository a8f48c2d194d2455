/*
 * Lists the photo-preview theme choices in a RecyclerView: a fixed "store" entry first, then one
 * entry for each subfolder of the themes directory that holds a thumb.png file. The constructor
 * rebuilds the static themeNames list, so the newest adapter replaces the list that every instance
 * reads. Bind loads each thumbnail with Glide and gives a PhotoThemeClickListener the theme string
 * and row position. That listener reads activity and selectedPosition back from this adapter. A
 * row's checkbox follows the activity's loadingEffects.selectedEffect, not selectedPosition.
 */
package app.effect;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;
import com.video.maker.activity.ActPreviewPhoto;
import app.model.FileUtils;
import app.text.StringUtil;

import java.io.File;
import java.util.ArrayList;

public class PhotoThemeAdapter extends RecyclerView.Adapter {
   /**
    * Static, so each new adapter rebuilds it and every instance shares it. Each theme entry is a
    * folder path ending in "/", and bind and the click listener append file names to it.
    */
   public static ArrayList<String> themeNames;
   public ActPreviewPhoto activity;
   public LayoutInflater layoutInflater;
   /**
    * Row last marked as selected; a theme tap redraws this row, then moves the value to the tapped
    * position. Starts at 1, which here is the first theme folder after "store".
    */
   public int selectedPosition = 1;

   public PhotoThemeAdapter(ActPreviewPhoto previewActivity) {
      this.activity = previewActivity;
      LoadingEffects effects = LoadingEffects.instance;
      this.layoutInflater = LayoutInflater.from(previewActivity);
      com.bumptech.glide.Glide.with(previewActivity.getApplicationContext());
      themeNames = new ArrayList<>();
      themeNames.add("store");
      // The themes folder is created when missing (one level only, via mkdir) so that listFiles
      // below has a directory to read.
      String themesPath = FileUtils.getThemesDir(previewActivity).getAbsolutePath().toString();
      File themesDir = new File(themesPath);
      if(!themesDir.exists()) {
         themesDir.mkdir();
      }

      Log.d("Files", "Path: " + themesPath);
      File[] themeDirs = (new File(themesPath)).listFiles();

      // A subfolder becomes an entry only if it holds a thumb.png file; e.g. themes/love/ with
      // thumb.png adds "<themes>/love/". Every subfolder is logged either way.
      for(int i = 0; i < themeDirs.length; ++i) {
         File thumb = new File(themeDirs[i].getAbsolutePath().toString() + "/thumb.png");
         if(thumb.isFile()) {
            StringBuilder themePath = StringUtil.newBuilder("");
            themeNames.add(themePath.append(themeDirs[i].getAbsolutePath().toString()).append("/").toString());
         }

         StringBuilder sizeMessage = StringUtil.newBuilder("Size: ");
         sizeMessage.append(themeDirs[i].getAbsolutePath().toString());
         sizeMessage.append("/");
         Log.d("Files", sizeMessage.toString());
      }

   }

   @Override
   public int getItemCount() {
      return themeNames.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      PhotoThemeAdapter.PhotoThemeHolder holder = (PhotoThemeAdapter.PhotoThemeHolder)viewHolder;
      String themeName = themeNames.get(position);
      // Each entry ends in "/", so this resolves to the folder's thumb.png. The request skips
      // Glide's memory cache but may use its disk cache, and it shows the a_load1 drawable until
      // loaded.
      com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).load(themeName + "thumb.png").diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).skipMemoryCache(true).placeholder(R.drawable.a_load1);
      request.into(holder.thumbView);
      // Row 0 is the "store" entry, whose string is not a folder; a second request into the same
      // view replaces the first with the effect_more drawable.
      if(position == 0) {
         request = com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).load(R.drawable.effect_more).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).skipMemoryCache(true).placeholder(R.drawable.a_load1);
         request.into(holder.thumbView);
      }

      // The checked state comes from comparing the string with the activity's selected effect, so
      // it matches whatever the click listener stored last.
      holder.checkBox.setChecked(themeName.equals(this.activity.loadingEffects.selectedEffect));
      // Each bind attaches a new listener that holds this row's current string and position.
      holder.clickView.setOnClickListener(new PhotoThemeClickListener(this, themeName, position));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new PhotoThemeAdapter.PhotoThemeHolder(this.layoutInflater.inflate(R.layout.i_ly_theme, parent, false));
   }

   public class PhotoThemeHolder extends RecyclerView.ViewHolder {
      public CheckBox checkBox;
      public View clickView;
      public View rootView;
      public ImageView thumbView;

      public PhotoThemeHolder(View itemView) {
         super(itemView);
         this.checkBox = (CheckBox)itemView.findViewById(R.id.chkChooseImages);
         this.thumbView = (ImageView)itemView.findViewById(R.id.chkChooseEffects);
         this.clickView = itemView.findViewById(R.id.mViewChk);
         this.rootView = itemView;
      }
   }
}
