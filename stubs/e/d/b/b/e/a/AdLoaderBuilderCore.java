// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.e.a;

import android.os.RemoteException;

/**
 * Stand-in for Google Mobile Ads' internal ad loader builder (not served; the code never names
 * its type): i3 = withNativeAdOptions. It keeps the options and never fails.
 */
public final class AdLoaderBuilderCore {

    public wt nativeAdOptions;

    public void i3(wt options) throws RemoteException {
        this.nativeAdOptions = options;
    }
}
