/*
 * Holds the restore activity so that ColorItemClickListener can reach its main layout when a
 * swatch is tapped.
 */
package app.restore;

import com.dallarix.restore.ActRestore;

public class RestoreColorCallback implements ColorPickerAdapter.OnColorSelectedListener {
    public final ActRestore restoreActivity;

    public RestoreColorCallback(ActRestore activity) {
        this.restoreActivity = activity;
    }
}
