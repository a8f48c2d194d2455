/*
 * Receives the ads SDK's initialization-complete callback for Maker1 and takes no action. The
 * constructor argument is not stored.
 */
package app.ui.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obrelor.video.activity.Maker1;

public class MakerAdListener implements OnInitializationCompleteListener {

    public MakerAdListener(Maker1 maker1) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
