/*
 * Shows numbered theme thumbnails for Theme2 that Glide loads from paths. A tap copies the
 * same-index entries from the PreviewData lists into LoadingEffects and opens Preview. Each
 * PreviewData list must be at least as long as paths, because it is read with the row's position.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrelor.video.activity.Preview;
import com.obrelor.video.activity.Theme2;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

import app.AppSettings;
import app.data.PreviewData;
import com.bumptech.glide.Glide;
import app.model.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class ThemeTwoImageAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<String> paths = new ArrayList();
    /**
     * Each getView call replaces these, so they only refer to the last row inflated.
     */
    public ImageView thumbnail;
    public TextView numberText;
    public String imagePath;
    public int selectedIndex;
    public LoadingEffects effects;

    public ThemeTwoImageAdapter(Activity activity, int itemLayout, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
        effects = LoadingEffects.instance;
        try {
            // For a non-empty paths list, this hides Theme2.gifView. Exceptions, for example from
            // a null view, are swallowed.
            if (paths.size() > 0) {
                for (int i = 0; i < paths.size(); i++) {
                    Theme2.gifView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getCount() {
        return paths.size();
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row and ignores convertView, hence the suppressed ViewHolder
        // lint check.
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = mInflater.inflate(R.layout.i_ly_txtview, parent, false);
        thumbnail = vi.findViewById(R.id.imgStickerItem);
        numberText = vi.findViewById(R.id.txt123);
        // Shows 1-based numbers: position 0 is labelled "1".
        numberText.setText("" + (position + 1));
        Glide.with(activity.getApplicationContext()).load(this.paths.get(position)).placeholder(R.drawable.nine_patch_preview).into(thumbnail);
        // Makes sure the selected folder exists before a tap stores it in
        // AppSettings.themeDownloadDir.
        imagePath = FileUtils.selectedFolder.getAbsolutePath();
        File direct = new File(imagePath);
        if (!direct.exists()) {
            direct.mkdirs();
        }

        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's position, so the shared selectedIndex field
                // gets the tapped row's index.
                selectedIndex = position;
                AppSettings.themeDownloadDir = imagePath;
                effects.fileExt = FileUtils.selectedFolderName;
                effects.outputName = PreviewData.videoLinks.get(selectedIndex);
                effects.outputPath = PreviewData.filterZips.get(selectedIndex);
                effects.query = PreviewData.sizes.get(selectedIndex);
                // A photo-number entry that is not numeric makes Integer.valueOf throw, and then
                // Preview is not opened.
                effects.columnCount = Integer.valueOf(PreviewData.photoNumbers.get(selectedIndex));
                effects.shareTitle = PreviewData.songs.get(selectedIndex);
                effects.shareText = PreviewData.artists.get(selectedIndex);
                effects.titleText = PreviewData.albums.get(selectedIndex);
                effects.effectCaption = PreviewData.credits.get(selectedIndex);
                effects.effectName = PreviewData.uploaders.get(selectedIndex);
                effects.effectTag = PreviewData.descriptions.get(selectedIndex);
                // Preview starts only after all the LoadingEffects fields have been filled for
                // this theme.
                Intent in = new Intent(activity, Preview.class);
                activity.startActivity(in);
            }
        });
        return vi;
    }
}
