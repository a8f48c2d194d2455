/*
 * Lists saved videos in a RecyclerView, showing each one's thumbnail, title, duration and date.
 * Each row has an overlay that opens the share screen and a toolbar menu for sharing or deleting.
 * The constructor keeps the caller's list itself, so a removal from the menu also changes that
 * list. The menu listener keeps the SavedVideo object rather than a position and looks its index
 * up when clicked, so it finds the current row even after earlier rows have moved.
 */
package app.effect;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;

import app.model.SavedVideo;
import app.model.FileUtils;

public class SavedVideosAdapter extends RecyclerView.Adapter {
	
	public Activity activity;

	/**
	 * This activity is finished after each confirmed deletion.
	 */
	public androidx.appcompat.app.AppCompatActivity owner;

	/**
	 * ShareClickListener writes this just before reading the video path at that index.
	 */
	public int selectedPosition;
	public ArrayList<SavedVideo> videos;

	/**
	 * Constructor
	 */
	public SavedVideosAdapter(Activity activity, ArrayList<SavedVideo> videos, androidx.appcompat.app.AppCompatActivity owner) {
		this.videos = videos;
		this.activity = activity;
		this.owner = owner;
	}

	/**
	 * Holds the views of a saved video item
	 */
	public class VideoViewHolder extends RecyclerView.ViewHolder {
		
		public View overlayView;
		public ImageView thumbImage;
		public TextView durationText;
		public TextView titleText;
		public TextView dateText;
		
		public Toolbar menuBar;
		
		/**
		 * Constructor
		 */
		public VideoViewHolder(View rootView) {
			super(rootView);
			
			this.overlayView = rootView.findViewById(R.id.view2);
			this.thumbImage = (ImageView) rootView.findViewById(R.id.img1);
			this.durationText = (TextView) rootView.findViewById(R.id.txt2);
			this.titleText = (TextView) rootView.findViewById(R.id.txt1);
			this.dateText = (TextView) rootView.findViewById(R.id.txt3);
			this.menuBar = (Toolbar) rootView.findViewById(R.id.mTool1);
		}
	}
	
	/**
	 * Listener that handle the menu item click in saved videos
	 */
	public class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {

		/**
		 * The {@link SavedVideo} instance
		 */
		public SavedVideo video;
		
		/**
		 * Constructor
		 * @param video
		 * 		The instance of {@link SavedVideo}
		 */
		public MenuItemClickListener(SavedVideo video) {
			super();
			this.video = video;
		}

		@Override
		public boolean onMenuItemClick(MenuItem _item) {

			// The index is looked up at click time with indexOf, so it matches the list as it is
			// now, not as it was when the row was bound.
			int selPos = SavedVideosAdapter.this.videos.indexOf(this.video);

			
			switch (_item.getItemId()) {
	        	case R.id.itemShare2:
	        		File sd = new File(videos.get(selPos).path);
					Uri uri = null;

					// Looks up the MediaStore row whose DATA column equals this file's absolute
					// path, asking only for its _ID.
					Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Video.Media._ID }, MediaStore.Video.Media.DATA + "=? ", new String[] { sd.getAbsolutePath() }, null);

					if (cursor != null && cursor.moveToFirst()) {

						int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));

						Uri baseUri = Uri.parse("content://media/external/video/media");
						uri =  Uri.withAppendedPath(baseUri, "" + id);
					
					} else {
					
						// With no matching row, a new MediaStore row holding only the file path is
						// inserted when the file exists, and the returned URI is shared. If the
						// file is absent, uri stays null and the intent carries a null stream.
						if (sd.exists()) {

					        ContentValues values = new ContentValues();
					        values.put(MediaStore.Video.Media.DATA, sd.getAbsolutePath());
					        uri = activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
					    
					    }
					}

					// Closed after both branches because the query can return a cursor that has no
					// rows.
					if (cursor != null) {
						cursor.close();
					}

					Intent shareIntent  = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("video/*");
					shareIntent.putExtra(Intent.EXTRA_SUBJECT,  videos.get(selPos).title);
		            shareIntent.putExtra(Intent.EXTRA_TITLE,  videos.get(selPos).title);
		            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		            
		            // The chooser lets the user pick which app receives the video.
		            activity.startActivity(Intent.createChooser(shareIntent, "Share Video"));
		            
	        	break;
	        	
	        	case R.id.itemRemove:

	        		AlertDialog.Builder builder = new AlertDialog.Builder(SavedVideosAdapter.this.activity, R.style.Theme_MovieMaker_AlertDialog);
	                builder.setMessage("Are you sure want to delete ?");
	                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	                       	   
				                   @Override
				                   public void onClick(DialogInterface _dialog, int _which) {
				                   
				                	   // Uses the selPos found when the menu was clicked, not when
				                	   // Yes is pressed. The entry at that index is removed from
				                	   // the list, its file deleted and its row removal animated.
				                	   File sd = new File(SavedVideosAdapter.this.videos.remove(selPos).path);
				                	   FileUtils.deleteFile(sd);
				                	   
				                	   SavedVideosAdapter.this.notifyItemRemoved(selPos);

                            // Every confirmed deletion also closes the owning screen.
                            SavedVideosAdapter.this.owner.finish();
				                   }
				               });
	                builder.setNegativeButton("No", null);
	                builder.show();
				               
	        	break;
	        	
	        	default:
	        	break;
			}
			
			// Returning false reports the menu click as not consumed.
			return false;
		}
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		
		((VideoViewHolder) viewHolder).durationText.setText(FileUtils.formatDuration(this.videos.get(position).duration));
		
		// A Glide request manager tied to the application context is fetched on each bind.
		com.bumptech.glide.RequestManager imageLoader = com.bumptech.glide.Glide.with(activity.getApplicationContext());
		imageLoader.load(this.videos.get(position).path)
				   .placeholder(R.drawable.a_load2)
				   .into(((VideoViewHolder) viewHolder).thumbImage);

		((VideoViewHolder) viewHolder).titleText.setText(this.videos.get(position).title);
		((VideoViewHolder) viewHolder).dateText.setText(DateFormat.getDateInstance().format(this.videos.get(position).date));

		((VideoViewHolder) viewHolder).overlayView.setOnClickListener(new ShareClickListener(this, position));
		
		// A recycled holder still carries the menu from its previous bind, so the menu is cleared
		// before inflating to avoid duplicate items.
		Toolbar menuBar = ((VideoViewHolder) viewHolder).menuBar;		
		// Built from the SavedVideo object, not the position, so a later click resolves the row by
		// identity.
		MenuItemClickListener menuListener = new MenuItemClickListener(this.videos.get(position));
		menuBar.getMenu().clear();
		menuBar.inflateMenu(R.menu.top_menu_remove);
		menuBar.setOnMenuItemClickListener(menuListener);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		// Every row uses the same layout.
		return new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.i_eff_save, parent, false));
	}

	@Override
	public int getItemCount() {
		// Reads the live list, so it reflects removals made by the delete action.
		return this.videos.size();
	}
}
