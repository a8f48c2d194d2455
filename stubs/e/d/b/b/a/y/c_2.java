// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a.y;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for Google Mobile Ads' OnInitializationCompleteListener under its obfuscated name
 * (not served); a = onInitializationComplete.
 */
public interface c_2 extends OnInitializationCompleteListener {

    void a(b_2 initializationStatus);

    @Override
    default void onInitializationComplete(InitializationStatus initializationStatus) {
        a((b_2) initializationStatus);
    }
}
