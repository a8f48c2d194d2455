/*
 * Builds list tiles, one per URL, each with an image loaded by Glide. Each tile's tag holds the
 * link from PreviewData.packageList at the same position. A tap opens that link with a view intent
 * started from the listener, which is cast to an activity. If no app handles the intent, a toast
 * is shown; other errors inside the try are caught and ignored.
 */
package app.sticker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obrelor.video.activity.Slash1;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;

import app.data.PreviewData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Objects;

public class StickerAdapter extends BaseAdapter{
    public Activity context;
    public ArrayList<String> urls;
    public int itemLayout;
    /**
     * This is overwritten on every getView call, so it refers only to the most recently built
     * tile's image.
     */
    public ImageView currentImage;
    public AdsAdapterListener listener;
    public String selectedUrl;

    public StickerAdapter(Activity context, int itemLayout, ArrayList<String> urls, AdsAdapterListener listener) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.listener = listener;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item, and getItemId returns a constant id, so positions and the urls list are
        // the only handle on the data.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is ignored, so no
        // view state carries over between positions.
        view = LayoutInflater.from(context).inflate(itemLayout, viewGroup, false);
        LinearLayout linAdsStickerItem = (LinearLayout) view.findViewById(R.id.linAds123);

        currentImage = (ImageView) view.findViewById(R.id.imgStickerItem);

        // The image comes from urls, but the click target comes from PreviewData.packageList at the
        // same position. packageList must have at least as many entries as urls.
        Glide.with(context.getApplicationContext()).load(urls.get(position)).placeholder(R.drawable.a_load2).into(currentImage);
         currentImage.setTag(PreviewData.packageList.get(position).toString());
        currentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag set at bind time gives the link for the tapped tile, whichever tile was
                // built last.
                selectedUrl = v.getTag().toString();
                // The listener must be a Slash1; any other listener type throws ClassCastException
                // on tap, and a null listener throws from requireNonNull.
                Activity activity = (Slash1) listener;
                Objects.requireNonNull(activity);
                // open the tapped link, normally in the store app
                try {
                    // A failure in parsing or building the intent falls to the outer catch and is
                    // ignored.
                    Uri uri = Uri.parse(selectedUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
            }
        });
        return view;
    }
}
