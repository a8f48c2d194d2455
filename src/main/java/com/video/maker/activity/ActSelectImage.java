/*
 * Lets the user build the slideshow's list of photos in the shared LoadingEffects. Three lists
 * share that data and refresh one another through click listeners. An album tap refreshes the
 * photo grid, a photo tap adds to the picked strip, and a delete in the strip refreshes the grid's
 * counts. Next needs three photos and then opens ActPreviewVideo or, when this screen was opened
 * from it, returns there. clearSelection also serves ActPreviewPhoto.
 */
package com.video.maker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

import app.effect.EffectThumbAdapter;
import app.effect.ItemClickListener;
import app.effect.SelectImageAdapter;
import app.effect.TextEffectAdapter;
import app.ui.decoration.SpacingItemDecoration;

/**
 * Picks the photos of a slideshow: the device albums, the photos of the current album with a
 * count of how often each was picked, and the strip of picked photos with delete. Next opens the
 * preview, or returns to it when this screen was opened from there to add photos.
 */
public class ActSelectImage extends AppCompatActivity {
    /**
     * True when the preview opened this screen to add photos (LoadingEffects.isEditMode).
     */
    public boolean fromPreview;
    public LoadingEffects effects;
    public EffectThumbAdapter imageAdapter;
    public SelectImageAdapter selectedAdapter;
    public RecyclerView selectedList;

    /**
     * Empties the selection; each removal lowers the picked item's count.
     */
    public static void clearSelection() {
        LoadingEffects effects = LoadingEffects.instance;
        // Walks backwards, so each removal leaves the indices still to visit unchanged.
        for (int i = effects.recentItems.size() - 1; i >= 0; i--) {
            effects.removeQueuedItem(i);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_image);
        effects = LoadingEffects.instance;
        // Read once at creation, so a later change to the flag does not change where Next leads
        // from this screen.
        fromPreview = LoadingEffects.isEditMode;
        // TextEffectAdapter makes the first album current, so at least one album must exist.
        if (effects.effectImages == null || effects.effectImages.isEmpty()) {
            Toast.makeText(this, "No images found", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        TextEffectAdapter albumAdapter = new TextEffectAdapter(this);
        imageAdapter = new EffectThumbAdapter(this);
        selectedAdapter = new SelectImageAdapter(this);
        albumAdapter.listener = new ItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object item) {
                imageAdapter.notifyDataSetChanged();
            }
        };
        imageAdapter.itemClickListener = new ItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object item) {
                // The adapter has already changed recentItems; the strip rebinds and scrolls to
                // its last item, the newest pick.
                selectedAdapter.notifyDataSetChanged();
                selectedList.scrollToPosition(effects.recentItems.size() - 1);
            }
        };
        selectedAdapter.listener = new ItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object item) {
                // A delete lowers a count, so the grid rebinds to show it.
                imageAdapter.notifyDataSetChanged();
            }
        };

        RecyclerView albumList = findViewById(R.id.rvAlbums);
        albumList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        albumList.setAdapter(albumAdapter);
        RecyclerView imageList = findViewById(R.id.rvImages);
        // Three columns, spaced by SpacingItemDecoration.
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        imageList.addItemDecoration(new SpacingItemDecoration(4));
        imageList.setAdapter(imageAdapter);
        selectedList = findViewById(R.id.rvSelected);
        selectedList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        selectedList.setAdapter(selectedAdapter);
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The preview may have removed, reordered or added photos meanwhile.
        imageAdapter.notifyDataSetChanged();
        selectedAdapter.notifyDataSetChanged();
    }

    public final void next() {
        // Three is the fewest photos a video may have; ActPreviewPhoto fills the same count from
        // one photo.
        if (effects.recentItems.size() < 3) {
            Toast.makeText(this, "At least 3 images require", Toast.LENGTH_LONG).show();
        } else if (fromPreview) {
            // Returning instead of starting another preview keeps a single preview on the back
            // stack, and its onResume shows the new photos.
            finish();
        } else {
            startActivity(new Intent(this, ActPreviewVideo.class));
        }
    }
}
