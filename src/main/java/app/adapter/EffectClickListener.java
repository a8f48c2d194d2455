/*
 * Handles a tap on an album row. It makes the row's bucket current in the shared LoadingEffects,
 * passes the bucket's cover Effect to the adapter's optional listener, then rebinds all rows so
 * that only the new bucket's checkbox stays ticked.
 */
package app.adapter;

import android.view.View;

import app.model.Effect;

public class EffectClickListener
  implements View.OnClickListener {
    public final EffectAlbumAdapter adapter;
    public final String bucketId;
    public final Effect effect;

    public EffectClickListener(EffectAlbumAdapter paramEffectAlbumAdapter, String paramString, Effect paramEffect) {
        this.adapter = paramEffectAlbumAdapter;
        this.bucketId = paramString;
        this.effect = paramEffect;
    }

    @Override
    public void onClick(View paramView) {
        // The field is set before the callback runs, so the listener already sees the new current
        // bucket.
        this.adapter.effects.currentBucketId = this.bucketId;
        EffectAlbumAdapter localEffectAlbumAdapter = this.adapter;
        if (localEffectAlbumAdapter.listener != null) {
            localEffectAlbumAdapter.listener.onItemClick(paramView, this.effect);
        }
        localEffectAlbumAdapter.notifyDataSetChanged();
    }
}
