/*
 * Opens the Share1 screen for a saved video. It stores the tapped position in the adapter's
 * selectedPosition, then sends that video's path as EXTRA_TEXT in an intent that starts Share1 in
 * a new task.
 */
package app.effect;

import android.content.Intent;
import android.view.View;

import com.obrelor.video.activity.Share1;

public class ShareClickListener implements View.OnClickListener {

	public final SavedVideosAdapter adapter;
	public final int position;
	
	public ShareClickListener(SavedVideosAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.adapter.selectedPosition = this.position;

		Intent intent = new Intent(this.adapter.activity, Share1.class);
		// NEW_TASK together with CLEAR_TASK clears any existing task for Share1 before it starts,
		// so Share1 becomes that task's root.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Reads through selectedPosition, which was just set to this listener's position.
		intent.putExtra(Intent.EXTRA_TEXT, this.adapter.videos.get(this.adapter.selectedPosition).path);

		this.adapter.activity.startActivity(intent);
	}
	
}
