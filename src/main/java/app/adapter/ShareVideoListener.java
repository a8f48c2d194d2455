/*
 * Handles a tap on a saved video row. It records the row in the adapter's openedPosition and
 * starts Share1 in a new task with clear-top, passing the video path as EXTRA_TEXT. It then
 * finishes the current activity and shows the interstitial if one has loaded.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.obrelor.video.activity.Share1;
import com.video.maker.LoadingEffects;

public class ShareVideoListener
  implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    public ShareVideoListener(VideoListAdapter paramVideoListAdapter, int paramInt) {
        this.adapter = paramVideoListAdapter;
        this.position = paramInt;
    }

    @Override
    public void onClick(View paramView) {
        this.adapter.openedPosition = this.position;
        Intent intent = new Intent(this.adapter.activity, Share1.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The path is read through openedPosition, which was set to this row's position just
        // above.
        intent.putExtra("android.intent.extra.TEXT", this.adapter.videos.get(this.adapter.openedPosition).path);
        this.adapter.activity.startActivity(intent);
        this.adapter.activity.finish();
        InterstitialAd ad = this.adapter.interstitialAd;
        // The interstitial is shown only if one has loaded; adsDisabled is set here and cleared
        // again in InterstitialCallback.onAdDismissedFullScreenContent.
        if (ad != null) {
            ad.show(this.adapter.activity);
            LoadingEffects.adsDisabled = true;
        }
    }
}
