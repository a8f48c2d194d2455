/*
 * Receives the ads SDK's initialization-complete callback for Preview and does nothing. The
 * constructor argument is not stored.
 */
package app.ui.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obrelor.video.activity.Preview;

public class PreviewAdListener implements OnInitializationCompleteListener {

    public PreviewAdListener(Preview preview) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
