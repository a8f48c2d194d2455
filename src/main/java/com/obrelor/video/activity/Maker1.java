/*
 * Reads the theme's template.json once and keeps one path per image slot, shown by the slot grid
 * adapter. Photos returns a picked photo under request code 102. It is centre-cropped and scaled
 * to imageSize, written as slotN.png in the work folder and stored at selectedIndex, so both must
 * be set before Photos opens. save builds one ffmpeg command from the slot images, the theme's
 * frames and its song, and hands progress to ExportProgressSubscriber.
 */
package com.obrelor.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.video.maker.LoadingEffects;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.ThumbnailAdapter;
import app.ui.handlers.ExportProgressSubscriber;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import app.model.FileUtils;

/**
 * Makes a theme video. The theme unzipped in LoadingEffects.tempDir holds template.json (its
 * "images" array has one slot per photo, with the slot size "w" and "h"), the frames image/d0.png,
 * d1.png, ... and song.mp3. Each slot is filled from Photos; Save runs ffmpeg and opens Share1.
 */
public class Maker1 extends Activity {
    /**
     * Slot that the next photo result fills; it is static, so every instance shares it.
     */
    public static int selectedIndex;
    public JSONObject templateJson;
    public ImageSize imageSize = new ImageSize();
    public String pickedImage;
    public String outputPath;
    /**
     * Length of the whole video in seconds: ExportProgressSubscriber divides the progress by it.
     */
    public long videoSeconds;
    public TextView progressText;
    public ArrayList<String> paths = new ArrayList<>();
    public ThumbnailAdapter adapter;

    /**
     * Size of the slot being filled, set by OpenPhotosListener from the template.
     */
    public static class ImageSize {
        public int width;
        public int height;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_maker);
        try {
            File file = new File(LoadingEffects.instance.tempDir, "template.json");
            // The whole file is read into one buffer sized from its length.
            byte[] bytes = new byte[(int) file.length()];
            InputStream in = new FileInputStream(file);
            in.read(bytes);
            in.close();
            templateJson = new JSONObject(new String(bytes, "UTF-8"));
            // one slot per template image; "" until a photo fills it
            for (int i = 0; i < templateJson.getJSONArray("images").length(); i++) {
                paths.add("");
            }
        } catch (Exception e) {
            // Preview opens this screen even when the theme download or unzip failed.
            Toast.makeText(this, "Theme not found", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        adapter = new ThumbnailAdapter(this, paths);
        RecyclerView slots = findViewById(R.id.rvSlots);
        slots.setLayoutManager(new GridLayoutManager(this, 2));
        slots.setAdapter(adapter);
        progressText = findViewById(R.id.txtSaving);
        findViewById(R.id.txtSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save(view);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 102 || resultCode != RESULT_OK) {
            return;
        }
        // Photos returns RESULT_OK only together with an intent holding "path", so data is set
        // here.
        pickedImage = data.getStringExtra("path");
        Bitmap photo = BitmapFactory.decodeFile(pickedImage);
        int w = imageSize.width;
        int h = imageSize.height;
        // centre-crop the photo to the slot's w:h, then scale it to w x h
        int cropW = Math.max(1, Math.min(photo.getWidth(), photo.getHeight() * w / h));
        // For example, a 4000x3000 photo for a 1080x1920 slot gives cropW = min(4000, 1687) = 1687
        // and cropH = 2999, with integer division rounding down. Math.max keeps both at 1 or more
        // for tiny photos.
        int cropH = Math.max(1, cropW * h / w);
        // Halving the spare width and height centres the crop: the example starts at x 1156, y 0.
        Bitmap slot = Bitmap.createScaledBitmap(Bitmap.createBitmap(photo, (photo.getWidth() - cropW) / 2, (photo.getHeight() - cropH) / 2, cropW, cropH), w, h, true);
        // Files are named by slot, so a new photo for the same slot overwrites the earlier image.
        File file = new File(FileUtils.getWorkDir(this), "slot" + selectedIndex + ".png");
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            slot.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        paths.set(selectedIndex, file.getAbsolutePath());
        adapter.notifyDataSetChanged();
    }

    /**
     * Each photo shows 3 s, scaled to the first slot's size; the theme's frames loop over the
     * photos at 5 per second, and the theme's song plays under them, looped to cover the video.
     */
    public void save(View button) {
        // An empty string marks a slot that has no photo yet.
        if (paths.contains("")) {
            Toast.makeText(this, "Select a photo for every slot", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled so that another tap cannot start a second export.
        button.setEnabled(false);
        int n = paths.size();
        // Each photo lasts 3 seconds, so four slots make a 12 s video.
        videoSeconds = 3L * n;
        JSONObject first = templateJson.optJSONArray("images").optJSONObject(0);
        // Rounds both sides down to even numbers, as yuv420p output needs: w 721 and h 1281 give
        // "720:1280".
        String size = (first.optInt("w") / 2 * 2) + ":" + (first.optInt("h") / 2 * 2);
        FileUtils.rootDir.mkdirs();
        // A time-stamped name keeps each export from overwriting the last one.
        outputPath = new File(FileUtils.rootDir, "Magic_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        ArrayList<String> command = new ArrayList<>(Arrays.asList("ffmpeg"));
        StringBuilder filter = new StringBuilder();
        StringBuilder concat = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // Input i is slot i's image, looped as a still for 3 seconds.
            command.addAll(Arrays.asList("-loop", "1", "-t", "3", "-i", paths.get(i)));
            // Every photo gets the same size, square pixels and 25 fps so that concat can join
            // them.
            filter.append("[" + i + ":v]scale=" + size + ",setsar=1,fps=25[v" + i + "];");
            concat.append("[v" + i + "]");
        }
        String theme = LoadingEffects.instance.tempDir;
        // After the n photos, input n is the frame sequence looped at 5 fps and input n+1 is the
        // song, looped without end.
        command.addAll(Arrays.asList("-loop", "1", "-framerate", "5", "-i", new File(theme, "image/d%d.png").getPath(), "-stream_loop", "-1", "-i", new File(theme, "song.mp3").getPath()));
        // With n = 2 this gives [v0][v1]concat=n=2:v=1:a=0[s], then [2:v] scaled to [f] and laid
        // over [s]. shortest=1 ends the overlay with the shorter stream.
        filter.append(concat + "concat=n=" + n + ":v=1:a=0[s];[" + n + ":v]scale=" + size + "[f];[s][f]overlay=shortest=1,format=yuv420p[v]");
        // The video comes from the filter's [v] and the audio from input n+1; -t cuts the endless
        // song to the video's length.
        command.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[v]", "-map", (n + 1) + ":a", "-t", String.valueOf(videoSeconds), outputPath));
        progressText.setText("Saving Video 0 %");
        progressText.setVisibility(View.VISIBLE);
        // The command runs through RxFFmpeg, and its progress and end go to
        // ExportProgressSubscriber, which is given this activity.
        RxFFmpegInvoke.getInstance().runCommandRxJava(command.toArray(new String[0])).subscribe(new ExportProgressSubscriber(this));
    }
}
