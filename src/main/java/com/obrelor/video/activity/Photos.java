/*
 * Sets up three lists over the picker data held by LoadingEffects.instance: the albums, the chosen
 * album's photos, and the picked items in selectedItems. The lists stay in step only through click
 * callbacks: an album tap or a strip tap refreshes the grid, and a grid tap refreshes the strip.
 * Done returns the first picked item's path with RESULT_OK, which Maker1 reads under request code
 * 102.
 */
package com.obrelor.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

import app.adapter.EffectAlbumAdapter;
import app.adapter.ItemClickCallback;
import app.adapter.PhotoAdapter;
import app.adapter.SelectedPhotosAdapter;
import app.ui.decoration.SpacingItemDecoration;

/**
 * Picks one device photo for the Maker1 slot being filled: albums on top, the album's photos in a
 * grid, the picked photo in the strip below. Done returns its path in the extra "path".
 */
public class Photos extends Activity {
    public static boolean editMode;
    public LoadingEffects effects;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_photos);
        // The picker state is shared, so this screen resets it on entry.
        effects = LoadingEffects.instance;
        // a new pick: nothing selected, and the reload sets every pick count back to zero
        effects.selectedItems.clear();
        effects.loadPickerImages();
        // With no photos the screen ends without RESULT_OK, so Maker1 ignores the result.
        if (effects.pickerImages.isEmpty()) {
            Toast.makeText(this, "No photos found", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        EffectAlbumAdapter albumAdapter = new EffectAlbumAdapter(this);
        final PhotoAdapter photoAdapter = new PhotoAdapter(this);
        final SelectedPhotosAdapter selectedAdapter = new SelectedPhotosAdapter(this);
        albumAdapter.listener = new ItemClickCallback<Object>() {
            @Override
            public void onItemClick(View view, Object item) {
                // The grid's contents depend on the album just chosen, so it is redrawn after an
                // album tap.
                photoAdapter.notifyDataSetChanged();
            }
        };
        photoAdapter.listener = new ItemClickCallback<Object>() {
            @Override
            public void onItemClick(View view, Object item) {
                // A grid tap changes selectedItems, which the strip shows.
                selectedAdapter.notifyDataSetChanged();
            }
        };
        selectedAdapter.itemClickListener = new ItemClickCallback<Object>() {
            @Override
            public void onItemClick(View view, Object item) {
                // A strip tap changes selectedItems, so the grid redraws its marks.
                photoAdapter.notifyDataSetChanged();
            }
        };
        RecyclerView albums = findViewById(R.id.rvAlbums);
        albums.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        albums.setAdapter(albumAdapter);
        RecyclerView grid = findViewById(R.id.rvPhotos);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.addItemDecoration(new SpacingItemDecoration(4));
        grid.setAdapter(photoAdapter);
        RecyclerView strip = findViewById(R.id.rvSelected);
        strip.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        strip.setAdapter(selectedAdapter);
        findViewById(R.id.txtDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (effects.selectedItems.isEmpty()) {
                    Toast.makeText(Photos.this, "Select a photo", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first picked item is returned, even if more than one is selected.
                setResult(RESULT_OK, new Intent().putExtra("path", effects.selectedItems.get(0).path));
                finish();
            }
        });
    }
}
