// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.e.a;

import android.os.RemoteException;

/**
 * Stand-in for Google Mobile Ads' remote ad manager (not served): c2 = set orientation,
 * u0 = set the app-open load callback, S = loadAd.
 */
public interface lo {

    void c2(an orientation) throws RemoteException;

    void u0(ah callback) throws RemoteException;

    void S(bq request) throws RemoteException;
}
