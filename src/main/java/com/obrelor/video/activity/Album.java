/*
 * Lists every .mp4 in the root folder and the app's video folder as a Video with path, name,
 * modification time and duration. Sorts them newest first and hands them to VideoListAdapter. Back
 * goes to Slash1 instead of to the screen below.
 */
package com.obrelor.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;

import app.adapter.VideoListAdapter;
import app.model.Video;
import app.model.FileUtils;

/**
 * "My Album": the saved videos, newest first. A row opens Share1; its menu shares or deletes.
 */
public class Album extends Activity {

    // Decodes nothing: returns the content server's base URL, ending in "/", from the setting content.server.
    public static String decode(String s) {
        // The argument is ignored; the default is used when the property is not set.
        return System.getProperty("content.server", "http://127.0.0.1:8765/");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_album);
        ArrayList<Video> videos = new ArrayList<>();
        // the made videos (Maker1, VideoScreenShowDwn) and the downloaded ones (Preview)
        for (File dir : new LinkedHashSet<>(Arrays.asList(FileUtils.rootDir, FileUtils.getVideoDir(this)))) {
            File[] files = dir.listFiles();
            // listFiles gives null for a missing or unreadable folder, and that folder is skipped.
            for (int i = 0; files != null && i < files.length; i++) {
                if (!files[i].getName().endsWith(".mp4")) {
                    continue;
                }
                Video video = new Video();
                video.path = files[i].getAbsolutePath();
                video.name = files[i].getName();
                video.date = files[i].lastModified();
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(video.path);
                    // The duration is in milliseconds; a missing value makes parseLong throw,
                    // which lands in the catch.
                    video.duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    retriever.release();
                } catch (Exception e) {
                    // an unreadable file is still listed, with duration 0
                    e.printStackTrace();
                }
                videos.add(video);
            }
        }
        Collections.sort(videos, new Comparator<Video>() {
            @Override
            public int compare(Video a, Video b) {
                // Comparing b to a sorts in descending order, so the latest modification time
                // comes first.
                return Long.compare(b.date, a.date);
            }
        });
        RecyclerView list = findViewById(R.id.rvVideos);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new VideoListAdapter(this, videos));
    }

    @Override
    public void onBackPressed() {
        // Slash1 finished when it opened this screen.
        startActivity(new Intent(this, Slash1.class));
        // Finishing keeps this screen from staying under Slash1.
        finish();
    }
}
