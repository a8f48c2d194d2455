/*
 * Installs bundled theme packages on demand. onCreate lists the asset zips that have no installed
 * folder yet and reads each one's thumbnail. zipNames and thumbs are parallel lists matched by
 * position, and the grid's adapter reads both. A tap calls install, which unzips the package and
 * removes that position from both lists and from the grid. A package counts as installed once its
 * folder holds thumb.png.
 */
package com.video.maker.effects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.obrelor.video.activity.Slash1;

import app.model.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The theme store: lists the bundled theme packages (assets load_effects/*.zip) whose folder is
 * not yet in the themes folder. A tap unzips the package there, after which the theme lists of
 * both previews show it.
 */
public class ActTheme extends AppCompatActivity {
    public File themesDir;
    public final ArrayList<String> zipNames = new ArrayList<>();
    /**
     * thumbs[i] belongs to zipNames[i], so both must be added and removed together; an entry may
     * be null.
     */
    public final ArrayList<Bitmap> thumbs = new ArrayList<>();
    public ThemeAdapter adapter;
    public View emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_theme);
        themesDir = FileUtils.getThemesDir(this);
        try {
            for (String name : getAssets().list("load_effects")) {
                // Example: x.zip is skipped when x/thumb.png already exists as a file in the
                // themes folder.
                if (name.endsWith(".zip") && !new File(themesDir, name.replace(".zip", "") + "/thumb.png").isFile()) {
                    zipNames.add(name);
                    thumbs.add(readThumb(name));
                }
            }
        } catch (IOException ex) {
            // A failure partway through keeps the packages listed so far.
            ex.printStackTrace();
        }
        emptyText = findViewById(R.id.txtNoThemes);
        // Shows the empty message when every package is already installed.
        emptyText.setVisibility(zipNames.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView themeList = findViewById(R.id.rvThemes);
        themeList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ThemeAdapter();
        themeList.setAdapter(adapter);
    }

    /**
     * The package's thumb.png, read from the zip's root; null when it has none.
     */
    public final Bitmap readThumb(String zipName) throws IOException {
        ZipInputStream zis = new ZipInputStream(getAssets().open("load_effects/" + zipName));
        try {
            for (ZipEntry entry = zis.getNextEntry(); entry != null; entry = zis.getNextEntry()) {
                // Matches only an entry named exactly thumb.png at the zip's root, not one inside
                // a folder.
                if (entry.getName().equals("thumb.png")) {
                    // The stream is positioned at this entry's data, so decoding reads just that
                    // file.
                    return BitmapFactory.decodeStream(zis);
                }
            }
            return null;
        } finally {
            // Closed in finally, on both the found and the not-found paths.
            zis.close();
        }
    }

    /**
     * Unzips the package into a folder of its name. Slash1's ThemeExtractTask, which runs before
     * either preview opens, copied every package into the themes folder; unzip deletes the copy.
     */
    public final void install(int position) {
        String name = zipNames.get(position);
        try {
            // The zip is read from the copy in the themes folder, not from the assets.
            Slash1.unzip(new File(themesDir, name), new File(themesDir, name.replace(".zip", "")));
        } catch (IOException ex) {
            // On failure the row stays, so the tap can be tried again.
            Toast.makeText(this, "Theme could not be installed", Toast.LENGTH_LONG).show();
            return;
        }
        // The same position is removed from both lists before the notify, so the adapter's count
        // matches.
        zipNames.remove(position);
        thumbs.remove(position);
        adapter.notifyItemRemoved(position);
        emptyText.setVisibility(zipNames.isEmpty() ? View.VISIBLE : View.GONE);
        Toast.makeText(this, "Theme installed", Toast.LENGTH_SHORT).show();
    }

    /**
     * One i_ly_theme row per package: its thumbnail; a tap installs it.
     */
    public class ThemeAdapter extends RecyclerView.Adapter<ThemeHolder> {
        @Override
        public int getItemCount() {
            return zipNames.size();
        }

        @Override
        public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThemeHolder(getLayoutInflater().inflate(R.layout.i_ly_theme, parent, false));
        }

        @Override
        public void onBindViewHolder(ThemeHolder holder, int position) {
            // A null thumbnail leaves the image empty.
            holder.thumbView.setImageBitmap(thumbs.get(position));
        }
    }

    public class ThemeHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;

        public ThemeHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.chkChooseEffects);
            // The row's check box marks a chosen theme, which the store has none of.
            itemView.findViewById(R.id.chkChooseImages).setVisibility(View.GONE);
            itemView.findViewById(R.id.mViewChk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder's current position, which follows earlier removals.
                    install(getAdapterPosition());
                }
            });
        }
    }
}
