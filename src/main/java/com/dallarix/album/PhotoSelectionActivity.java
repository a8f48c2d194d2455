/*
 * Two-level photo picker backed by the shared LoadingEffects gallery index. currentBucketId is the
 * state both adapters share. The album row lists the buckets and sets it on a tap, then both lists
 * redraw. The photo grid shows the images of that bucket. The gallery is scanned only when
 * LoadingEffects has not done so already, and the picked path goes back to the caller through
 * returnPhoto.
 */
package com.dallarix.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

import java.util.ArrayList;

import app.gallery.model.GalleryImage;

/**
 * Picks one device photo for SecondScreen (request 2040): albums on top, the chosen album's
 * photos below; a tap returns RESULT_OK with the photo's file path in "imgUrl".
 */
public class PhotoSelectionActivity extends Activity {

    /**
     * The app-wide LoadingEffects instance, so the scan is shared with the other screens that use
     * it.
     */
    public LoadingEffects effects;
    public String currentBucketId;
    public RecyclerView albumList;
    public RecyclerView photoGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effect_photo_select);
        effects = LoadingEffects.instance;
        // prepare fills galleryImages and galleryBucketIds; a second visit reuses the earlier
        // scan.
        if (effects.galleryImages == null) {
            effects.prepare();
        }
        // The first bucket holds the newest photo.
        if (!effects.galleryBucketIds.isEmpty()) {
            currentBucketId = effects.galleryBucketIds.get(0);
        }
        albumList = findViewById(R.id.rv_albums);
        albumList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        albumList.setAdapter(new AlbumAdapter());
        photoGrid = findViewById(R.id.rv_photos);
        photoGrid.setLayoutManager(new GridLayoutManager(this, 3));
        photoGrid.setAdapter(new PhotoAdapter());
    }

    /**
     * Sets the result and finishes, so the caller's onActivityResult receives the path in
     * "imgUrl".
     */
    public void returnPhoto(String path) {
        Intent data = new Intent();
        data.putExtra("imgUrl", path);
        setResult(RESULT_OK, data);
        finish();
    }

    public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView title = new TextView(parent.getContext());
            // 12 dp converted to pixels: at density 3.0 that is 36 px on each side.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(title) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String bucketId = effects.galleryBucketIds.get(position);
            ArrayList<Object> images = effects.getGalleryImages(bucketId);
            TextView title = (TextView) holder.itemView;
            // Reads the album name from the bucket's first image, so every listed bucket is
            // expected to hold at least one image.
            title.setText(((GalleryImage) images.get(0)).name + " (" + images.size() + ")");
            title.setTypeface(null, bucketId.equals(currentBucketId) ? Typeface.BOLD : Typeface.NORMAL);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentBucketId = bucketId;
                    // Both adapters refresh: the album row moves the bold title, and the grid
                    // switches to the new bucket's photos.
                    notifyDataSetChanged();
                    photoGrid.getAdapter().notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return effects.galleryBucketIds.size();
        }
    }

    public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView thumb = new ImageView(parent.getContext());
            // Cells are a third of the grid's width tall, so they come out square: a 1080 px grid
            // gives 360 px rows.
            int side = parent.getWidth() / 3;
            thumb.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(thumb) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The bucket's list holds GalleryImage objects typed as Object, hence the cast.
            final GalleryImage image = (GalleryImage) effects.getGalleryImages(currentBucketId).get(position);
            Glide.with(PhotoSelectionActivity.this).load(image.path).centerCrop().into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnPhoto(image.path);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null bucket, when the gallery has no albums, means an empty grid.
            return currentBucketId == null ? 0 : effects.getGalleryImages(currentBucketId).size();
        }
    }
}
