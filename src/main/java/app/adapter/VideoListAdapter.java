/*
 * Lists saved videos with their thumbnail, name, duration and date, and loads one interstitial ad
 * when the device has internet. Tapping a row goes through ShareVideoListener to Share1; each
 * row's toolbar menu offers share and delete through VideoMenuListener. The ad lifecycle is split
 * across InterstitialLoadCallback, InterstitialCallback and ShareVideoListener, all of which read
 * or write interstitialAd here. Deleting a video removes it from the list and its file from
 * storage, then restarts at Slash1.
 */
package app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.AppSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.video.maker.LoadingEffects;
import app.model.Video;
import com.obrelor.video.activity.Slash1;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import app.model.FileUtils;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;

public class VideoListAdapter
  extends RecyclerView.Adapter {
    /**
     * This is the caller's list itself, not a copy, so the delete action removes from it directly.
     */
    public ArrayList<Video> videos;
    public Activity activity;
    /**
     * This is null until InterstitialLoadCallback stores a loaded ad. It is set back to null after
     * the ad fails to load, is dismissed, or fails to show.
     */
    public AdManagerInterstitialAd interstitialAd;
    /**
     * ShareVideoListener writes the tapped row's position here just before it reads videos at that
     * index.
     */
    public int openedPosition;

    public VideoListAdapter(Activity paramActivity, ArrayList<Video> paramArrayList) {
        this.videos = paramArrayList;
        this.activity = paramActivity;
        try {
            // Without internet capability no ad is requested and interstitialAd stays null. Any
            // exception during setup is swallowed, so a failure here only means there is no ad.
            if (LoadingEffects.hasInternetCapability(paramActivity)) {
                MobileAds.initialize(paramActivity, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus paramInitializationStatus) {
                    }
                });
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                // The ad unit id comes from the string resource i_theme_creation. The load is
                // asynchronous and reports back through InterstitialLoadCallback.
                AdManagerInterstitialAd.load(this.activity, this.activity.getResources().getString(R.string.i_theme_creation), adRequest, new InterstitialLoadCallback(this));
                return;
            }
        } catch (Exception localException) {
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        VideoListAdapter.VideoViewHolder holder = (VideoListAdapter.VideoViewHolder) paramViewHolder;
        holder.durationText.setText(FileUtils.formatDuration(this.videos.get(paramInt).duration));
        com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).load(this.videos.get(paramInt).path).into(holder.thumbnail);
        holder.nameText.setText(this.videos.get(paramInt).name);
        // date is passed to DateFormat as a Long, so it is read as milliseconds since the epoch
        // and shown in the default locale's date style.
        holder.dateText.setText(DateFormat.getDateInstance().format(Long.valueOf(this.videos.get(paramInt).date)));
        holder.container.setOnClickListener(new ShareVideoListener(this, paramInt));
        Toolbar toolbar = holder.toolbar;
        // The listener keeps the Video object rather than the position and looks up its index at
        // click time, so the index stays correct after other rows change.
        VideoListAdapter.VideoMenuListener menuListener = new VideoListAdapter.VideoMenuListener(this.videos.get(paramInt));
        // Clearing first stops a recycled row's toolbar from gaining the menu items a second time.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.top_menu_delete);
        toolbar.setOnMenuItemClickListener(menuListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        return new VideoListAdapter.VideoViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.i_eff_g5, paramViewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    public class VideoMenuListener
            implements Toolbar.OnMenuItemClickListener {
        public Video video;

        public VideoMenuListener(Video paramVideo) {
            this.video = paramVideo;
        }

        @Override
        public boolean onMenuItemClick(MenuItem paramMenuItem) {
            // indexOf finds the row by Video.equals; i is -1 when the video is no longer in the
            // list.
            int i = VideoListAdapter.this.videos.indexOf(this.video);
            Uri uri = null;
            switch (paramMenuItem.getItemId()) {
                case R.id.menuShare:
                    // share through a MediaStore content URI, registering the file if it is not indexed yet
                    File file = new File(VideoListAdapter.this.videos.get(i).path);
                    ContentResolver localContentResolver = VideoListAdapter.this.activity.getContentResolver();
                    String absolutePath = file.getAbsolutePath();
                    // This looks up the file's MediaStore row by matching its absolute path
                    // against the _data column, asking only for _id.
                    Cursor cursor = localContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
                    if ((cursor != null) && (cursor.moveToFirst())) {
                        int mediaId = cursor.getInt(cursor.getColumnIndex("_id"));
                        // The matched id is appended to the external video media base URI to form
                        // the content URI for sharing.
                        uri = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), "" + mediaId);
                    } else if (file.exists()) {
                        ContentValues localContentValues = new ContentValues();
                        localContentValues.put("_data", absolutePath);
                        uri = localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("video/*");
                    intent.putExtra("android.intent.extra.SUBJECT", VideoListAdapter.this.videos.get(i).name);
                    intent.putExtra("android.intent.extra.TITLE", VideoListAdapter.this.videos.get(i).name);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    String shareLink = AppSettings.shareLink;
                    // The share text is fixed text followed by a store details URL built from this
                    // app's package name.
                    intent.putExtra("android.intent.extra.TEXT", "Heart Photo Effect Video Maker : \n" + "https://play.google.com/store/apps/details?id=" + VideoListAdapter.this.activity.getPackageName());
                    VideoListAdapter.this.activity.startActivity(Intent.createChooser(intent, "Share Video"));
                    break;
                case R.id.menuDelete:
                    AlertDialog.Builder builder = new AlertDialog.Builder(VideoListAdapter.this.activity, R.style.Theme_MovieMaker_AlertDialog);
                    builder.setTitle("Delete Video !");
                    builder.setMessage("Are you sure to delete " + VideoListAdapter.this.videos.get(i).name + " ?");
                    builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            // i is the index found when the menu item was tapped. remove returns
                            // the Video whose file is then deleted.
                            FileUtils.deleteFile(new File(VideoListAdapter.this.videos.remove(i).path));
                            VideoListAdapter.this.notifyItemRemoved(i);
                            // After deleting, the activity restarts at Slash1 and finishes, so
                            // this instance's list is not shown again.
                            VideoListAdapter.this.activity.startActivity(new Intent(VideoListAdapter.this.activity, Slash1.class));
                            VideoListAdapter.this.activity.finish();
                        }
                    });
                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                    break;
                default:
                    break;
            }
            // Returning false reports the item as not handled to the toolbar; both actions have
            // already run by this point.
            return false;
        }
    }

    public class VideoViewHolder
            extends RecyclerView.ViewHolder {
        public View container;
        public ImageView thumbnail;
        public TextView durationText;
        public TextView nameText;
        public TextView dateText;
        public Toolbar toolbar;

        public VideoViewHolder(View paramView) {
            super(paramView);
            this.container = paramView.findViewById(R.id.viewItems);
            this.thumbnail = ((ImageView) paramView.findViewById(R.id.imgVideos));
            this.durationText = ((TextView) paramView.findViewById(R.id.txtDuration));
            this.nameText = ((TextView) paramView.findViewById(R.id.txtName));
            this.dateText = ((TextView) paramView.findViewById(R.id.txtDate));
            this.toolbar = ((Toolbar) paramView.findViewById(R.id.appToolbar));
        }
    }
}
