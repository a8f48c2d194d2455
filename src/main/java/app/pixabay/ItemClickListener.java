/*
 * Handles a tap on one template tile. With internet access, it stores the tapped VideoItem as the
 * activity's selection, shows either the use button or the pro controls, expands the bottom sheet
 * and starts previewing the item's small video. Without access, it shows a long warning toast
 * instead.
 */
package app.pixabay;

import android.view.View;
import android.widget.Toast;

import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.dallarix.act.SecondScreen;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.video.maker.LoadingEffects;

import app.model.VideoItem;

public class ItemClickListener implements View.OnClickListener{
    public final PixabayAdapter adapter;
    public final int position;
    public final VideoItem item;


    public ItemClickListener(PixabayAdapter adapter, int position, VideoItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        SecondScreen act = adapter.activity;
        VideoItem videoItem = item;
        // The connectivity check comes before any activity state is touched, so an offline tap
        // leaves the previous selection and preview as they were.
        if (LoadingEffects.hasInternetCapability(act.getApplicationContext())) {
            try {

                act.selectedTemplate = videoItem;
                // After this branch exactly one of useButton and proController is visible, chosen
                // by the item's isPro flag.
                if (videoItem.isPro) {
                    act.useButton.setVisibility(View.GONE);
                    act.proController.setVisibility(View.VISIBLE);
                } else {
                    act.useButton.setVisibility(View.VISIBLE);
                    act.proController.setVisibility(View.GONE);
                }
                act.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                // mediaUrl is set first and then passed to preparePlayer, so the activity's field
                // always names the clip being previewed.
                act.mediaUrl = videoItem.videoTiny;
                act.preparePlayer(act.mediaUrl);
            } catch (Exception ignored) {
            }
        } else {
            Toast.makeText(act, act.getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();
        }
    }



}
