/*
 * Shows numbered theme thumbnails that Glide loads from the given paths. Tapping one copies the
 * entries at that position from the PreviewData lists into the shared LoadingEffects instance,
 * then opens Preview. The PreviewData lists are read at the same index as paths, so each must hold
 * at least as many entries as paths.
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
import com.obrelor.video.activity.Theme1;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

import app.AppSettings;
import app.data.PreviewData;
import com.bumptech.glide.Glide;
import app.model.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class ThemeOneImageAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<String> paths = new ArrayList();
    /**
     * These fields are overwritten by every getView call, so they refer to the row bound last.
     */
    public ImageView thumbnail;
    public TextView numberText;
    public String imagePath;
    public int selectedIndex;
    public LoadingEffects effects;

    public ThemeOneImageAdapter(Activity activity, int itemLayout, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
        effects = LoadingEffects.instance;
        try {
            // When paths is non-empty, this hides Theme1.gifView. Any exception here, such as from
            // a null view, is swallowed.
            if (paths.size() > 0) {
                for (int i = 0; i < paths.size(); i++) {
                    Theme1.gifView.setVisibility(View.GONE);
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
        // A fresh row is inflated on every call and convertView is never reused, which is why the
        // ViewHolder lint warning is suppressed.
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = mInflater.inflate(R.layout.i_ly_txtview, parent, false);
        thumbnail = vi.findViewById(R.id.imgStickerItem);
        numberText = vi.findViewById(R.id.txt123);
        // Labels start at 1, so position 0 shows "1".
        numberText.setText("" + (position + 1));
        Glide.with(activity.getApplicationContext()).load(this.paths.get(position)).placeholder(R.drawable.nine_patch_preview).into(thumbnail);
        // Creates the selected folder if needed before a click records its path as
        // AppSettings.themeDownloadDir.
        imagePath = FileUtils.selectedFolder.getAbsolutePath();
        File direct = new File(imagePath);
        if (!direct.exists()) {
            direct.mkdirs();
        }

        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per row, so each thumbnail writes its own index even though
                // selectedIndex is one shared field.
                selectedIndex = position;
                AppSettings.themeDownloadDir = imagePath;
                effects.fileExt = FileUtils.selectedFolderName;
                effects.outputName = PreviewData.videoLinks.get(selectedIndex);
                effects.outputPath = PreviewData.filterZips.get(selectedIndex);
                effects.query = PreviewData.sizes.get(selectedIndex);
                // If the photo-number entry is not numeric, Integer.valueOf throws, and the click
                // stops before Preview opens.
                effects.columnCount = Integer.valueOf(PreviewData.photoNumbers.get(selectedIndex));
                effects.shareTitle = PreviewData.songs.get(selectedIndex);
                effects.shareText = PreviewData.artists.get(selectedIndex);
                effects.titleText = PreviewData.albums.get(selectedIndex);
                effects.effectCaption = PreviewData.credits.get(selectedIndex);
                effects.effectName = PreviewData.uploaders.get(selectedIndex);
                effects.effectTag = PreviewData.descriptions.get(selectedIndex);
                // Preview is launched only after every LoadingEffects field above holds this
                // theme's values.
                Intent in = new Intent(activity, Preview.class);
                activity.startActivity(in);
            }
        });

        return vi;
    }
}
