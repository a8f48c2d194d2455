/*
 * Handles a tap on a template slot thumbnail. It copies the slot's width and height from the
 * templateJson "images" array into the Maker1 activity's imageSize, records the slot index in
 * Maker1.selectedIndex, and opens Photos with request code 102. The adapter's context must be a
 * Maker1, or the cast throws ClassCastException.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.obrelor.video.activity.Maker1;
import com.obrelor.video.activity.Photos;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenPhotosListener
  implements View.OnClickListener {
    public final ThumbnailAdapter adapter;
    public final int position;

    public OpenPhotosListener(ThumbnailAdapter paramThumbnailAdapter, int paramInt) {
        this.adapter = paramThumbnailAdapter;
        this.position = paramInt;
    }

    @Override
    public void onClick(View paramView) {
        Maker1 maker = (Maker1) this.adapter.context;
        int index = this.position;
        // read the size of the clicked image slot from the template
        try {
            JSONObject jsonObject = maker.templateJson.getJSONArray("images").getJSONObject(index);
            maker.imageSize.width = Integer.valueOf(jsonObject.getString("w"));
            maker.imageSize.height = Integer.valueOf(jsonObject.getString("h"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Maker1.selectedIndex = index;
        maker.startActivityForResult(new Intent(maker, Photos.class), 102);
        maker.pickedImage = null;
    }
}
