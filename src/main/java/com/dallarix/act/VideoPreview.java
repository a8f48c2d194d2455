/*
 * Preview and export screen for a video effect. onCreate shows the cut-out from SecondScreen and
 * plays the template from the start intent in a looping ExoPlayer. Edit and template changes come
 * back through onActivityResult and replace the cut-out or the template. Save runs SaveTask in the
 * background, which downloads the template and writes the cut-out PNG. Its onPostExecute then
 * hands both files to exportVideo, which runs ffmpeg and opens Share1 on success. On any failure
 * the buttons are enabled again so the user can retry.
 */
package com.dallarix.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dallarix.restore.ActRestore;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.obrelor.video.activity.Share1;
import com.video.maker.LoadingEffects;

import callback.ExecuteCallback;
import ffmpeg.FfmpegExecutor;
import app.model.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the cut-out person over the chosen template video. Edit refines the cut-out in
 * ActRestore, the template button picks another template in SecondScreen, and Save downloads the
 * template, overlays the cut-out with ffmpeg and opens Share1 with the result.
 */
public class VideoPreview extends Activity {

    /**
     * Request codes that tell the two results apart in onActivityResult.
     */
    public static final int REQUEST_RESTORE = 3030;
    public static final int REQUEST_TEMPLATE = 3031;

    /**
     * Written by ActRestore with the refined cut-out; null means no result.
     */
    public static Bitmap restoredBitmap;

    /**
     * Path of the original photo, passed on to ActRestore on each edit.
     */
    public String photoPath;
    public String videoUrl;
    public int videoWidth;
    public int videoHeight;
    /**
     * Expected byte count of the template; SaveTask uses it only when the server reports no
     * content length.
     */
    public int videoSize;
    /**
     * Name of the template's cache file; each save overwrites it.
     */
    public String fileName;
    /**
     * The bitmap being overlaid; replaced after a successful edit, and written to PNG on save.
     */
    public Bitmap cutout;
    public String outputPath;

    public FrameLayout previewArea;
    public FrameLayout templateFrame;
    public PlayerView playerView;
    public ImageView cutoutView;
    public TextView progressText;
    public View editButton;
    public View templateButton;
    public View saveButton;
    public SimpleExoPlayer exoPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effect_video_preview);
        previewArea = findViewById(R.id.preview_area);
        templateFrame = findViewById(R.id.template_frame);
        playerView = findViewById(R.id.player_preview);
        cutoutView = findViewById(R.id.cutout_view);
        progressText = findViewById(R.id.tv_progress);
        editButton = findViewById(R.id.btn_edit);
        templateButton = findViewById(R.id.btn_change_template);
        saveButton = findViewById(R.id.btn_save);

        photoPath = getIntent().getStringExtra("Selected_Path");
        // Read from SecondScreen's static field, so SecondScreen must have set it before this
        // screen starts.
        cutout = SecondScreen.segmentedBitmap;
        cutoutView.setImageBitmap(cutout);

        Context applicationContext = getApplicationContext();
        // Built on the application context and released in onDestroy.
        exoPlayer = ExoPlayerFactory.newSimpleInstance(applicationContext, new DefaultRenderersFactory(applicationContext), new DefaultTrackSelector(), new DefaultLoadControl());
        playerView.setPlayer(exoPlayer);
        playerView.setUseController(false);
        // The template loops so the preview keeps playing behind the cut-out.
        exoPlayer.setRepeatMode(SimpleExoPlayer.REPEAT_MODE_ONE);
        // The start intent carries the same template extras as a picker result, so one method
        // serves both.
        showTemplate(getIntent());

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ActRestore counts a non-null bitmap as success, so an old one must go first.
                restoredBitmap = null;
                Intent intent = new Intent(VideoPreview.this, ActRestore.class);
                intent.putExtra("path", photoPath);
                startActivityForResult(intent, REQUEST_RESTORE);
            }
        });
        templateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raises the flag that makes SecondScreen act as a template picker;
                // onActivityResult lowers it again whatever the result.
                LoadingEffects.debugEnabled = true;
                startActivityForResult(new Intent(VideoPreview.this, SecondScreen.class), REQUEST_TEMPLATE);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButtonsEnabled(false);
                new SaveTask().execute();
            }
        });
    }

    /**
     * Reads the template extras (the same keys from SecondScreen's start and picker result),
     * sizes the frame to the video's aspect ratio and plays the template.
     */
    public void showTemplate(Intent data) {
        videoUrl = data.getStringExtra("video_medium");
        videoWidth = data.getIntExtra("video_width_medium", 0);
        videoHeight = data.getIntExtra("video_height_medium", 0);
        videoSize = data.getIntExtra("video_size_medium", 0);
        fileName = data.getStringExtra("File_Name");
        // Posted because the preview area has no measured size until layout has run.
        previewArea.post(new Runnable() {
            @Override
            public void run() {
                int width = previewArea.getWidth();
                int height = previewArea.getHeight();
                if (videoWidth > 0 && videoHeight > 0) {
                    // Fits the frame to the video's aspect ratio inside the area. For example, an
                    // area of 1080x1600 with a 720x1280 video compares 1382400 with 1152000. The
                    // area is wider, so width = 1600*720/1280 = 900 and the frame becomes
                    // 900x1600. The long products keep large sizes from overflowing. With a zero
                    // width or height the frame simply fills the whole area.
                    if ((long) width * videoHeight > (long) height * videoWidth) {
                        width = height * videoWidth / videoHeight;
                    } else {
                        height = width * videoHeight / videoWidth;
                    }
                }
                ViewGroup.LayoutParams params = templateFrame.getLayoutParams();
                params.width = width;
                params.height = height;
                templateFrame.setLayoutParams(params);
            }
        });
        Context applicationContext = getApplicationContext();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(applicationContext, Util.getUserAgent(applicationContext, "option"));
        // Preparing a new source replaces the one that was playing, so a template change takes
        // effect at once.
        exoPlayer.prepare(new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(Uri.parse(videoUrl)));
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RESTORE) {
            // The edit counts only when ActRestore returns RESULT_OK, tags the extra "data" with
            // "data", and has left a bitmap in restoredBitmap; otherwise the old cut-out stays.
            if (resultCode == RESULT_OK && data != null && "data".equals(data.getStringExtra("data")) && restoredBitmap != null) {
                cutout = restoredBitmap;
                cutoutView.setImageBitmap(cutout);
            }
        } else if (requestCode == REQUEST_TEMPLATE) {
            // SecondScreen clears the picker flag only on back.
            LoadingEffects.debugEnabled = false;
            if (resultCode == RESULT_OK && data != null) {
                showTemplate(data);
            }
        }
    }

    /**
     * Disables all three buttons together, so no edit or template change can alter the inputs of a
     * save that is running.
     */
    public void setButtonsEnabled(boolean enabled) {
        editButton.setEnabled(enabled);
        templateButton.setEnabled(enabled);
        saveButton.setEnabled(enabled);
    }

    /**
     * Downloads the template into the cache and writes the cut-out as a PNG there; the result is
     * the template file, or null on failure.
     */
    public class SaveTask extends AsyncTask<Void, Integer, File> {

        /**
         * Set in doInBackground and read in onPostExecute; it holds a valid file only when a
         * template is returned.
         */
        public File cutoutFile;

        @Override
        public File doInBackground(Void... params) {
            try {
                File template = new File(getCacheDir(), fileName);
                HttpURLConnection connection = (HttpURLConnection) new URL(videoUrl).openConnection();
                // getContentLength is -1 when the server sends no length, so videoSize is used
                // then; if both are 0, no percentage is shown.
                long total = connection.getContentLength() > 0 ? connection.getContentLength() : videoSize;
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(template);
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // For example, 1,250,000 of 5,000,000 bytes reports 25.
                    if (total > 0) publishProgress((int) (done * 100 / total));
                }
                out.close();
                in.close();
                connection.disconnect();

                cutoutFile = new File(getCacheDir(), "cutout.png");
                OutputStream png = new FileOutputStream(cutoutFile);
                // PNG keeps the alpha channel, so only the person is drawn over the video; the
                // quality value has no effect for PNG.
                cutout.compress(Bitmap.CompressFormat.PNG, 100, png);
                png.close();
                return template;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            progressText.setVisibility(View.VISIBLE);
            progressText.setText("Downloading " + values[0] + " %");
        }

        @Override
        public void onPostExecute(File template) {
            if (template == null) {
                progressText.setVisibility(View.GONE);
                setButtonsEnabled(true);
                Toast.makeText(VideoPreview.this, R.string.internet_warning1, Toast.LENGTH_LONG).show();
                return;
            }
            exportVideo(template, cutoutFile);
        }
    }

    /**
     * Scales the cut-out to fit inside the video and centres it, as the preview shows it.
     */
    public void exportVideo(File template, File cutoutFile) {
        // Makes sure the output folder exists before ffmpeg writes to it.
        FileUtils.createDirectory(FileUtils.rootDir.getAbsolutePath());
        // The timestamp gives each export its own file name, unless two saves happen within the
        // same second.
        String timeStamp = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date());
        outputPath = new File(FileUtils.rootDir.getAbsolutePath(), "VideoEffect_" + timeStamp + ".mp4").getAbsolutePath();
        long durationUs = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(template.getAbsolutePath());
            // The metadata duration is in milliseconds and is multiplied by 1000 to get
            // microseconds: 15000 ms becomes 15,000,000.
            durationUs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
            retriever.release();
        } catch (Exception e) {
            // Without a known length the progress shows no percentage.
        }
        // force_original_aspect_ratio=decrease shrinks the cut-out to fit inside the video without
        // stretching, and the overlay offsets centre it. A 1000x1000 cut-out on a 720x1280 video
        // is scaled to 720x720 and placed at (0, 280). The video is re-encoded and the audio is
        // copied unchanged.
        String command = "-y -i " + template.getAbsolutePath() + " -i " + cutoutFile.getAbsolutePath()
                + " -filter_complex [1:v]scale=" + videoWidth + ":" + videoHeight + ":force_original_aspect_ratio=decrease[cut];[0:v][cut]overlay=(W-w)/2:(H-h)/2"
                + " -c:v libx264 -preset ultrafast -pix_fmt yuv420p -c:a copy " + outputPath;
        // Fixed before the run so the progress callback knows whether a percentage makes sense.
        final boolean knownLength = durationUs > 0;
        progressText.setVisibility(View.VISIBLE);
        progressText.setText("Saving Video");
        FfmpegExecutor.execute(command, durationUs, new ExecuteCallback() {
            @Override
            public void onSuccess() {
                // Share1 receives the new video's path in EXTRA_TEXT, and this screen closes.
                Intent intent = new Intent(VideoPreview.this, Share1.class);
                intent.putExtra(Intent.EXTRA_TEXT, outputPath);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure() {
                progressText.setVisibility(View.GONE);
                setButtonsEnabled(true);
                Toast.makeText(VideoPreview.this, "Device Does not Support. Please Try Again", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onProgress(final float progress) {
                // Progress may arrive off the main thread, so the text update is posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A progress of 0.42 shows as "Saving Video 42 %".
                        progressText.setText(knownLength ? "Saving Video " + (int) (progress * 100) + " %" : "Saving Video");
                    }
                });
            }
        });
    }

    @Override
    public void onPause() {
        // Playback follows the screen's visibility: paused here and resumed in onResume.
        exoPlayer.setPlayWhenReady(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void onDestroy() {
        exoPlayer.release();
        super.onDestroy();
    }
}
