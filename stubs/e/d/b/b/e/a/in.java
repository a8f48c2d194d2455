// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.d.b.b.a.m_2;

/**
 * Stand-in for Google Mobile Ads' app-open ad manager builder (not served); d creates the manager.
 * There is no ad network here, so the manager's load never fills: the load callback's failure
 * method runs on the main looper.
 */
public final class in {

    public in(on clientApi, Context context, sm adSize, String adUnitId, x10 adapterCreator) {
    }

    public Object d(Context context, boolean useLocal) {
        return new lo() {
            private ah callback;

            @Override
            public void c2(an orientation) {
            }

            @Override
            public void u0(ah callback) {
                this.callback = callback;
            }

            @Override
            public void S(bq request) {
                ah target = callback;
                if (target != null) {
                    new Handler(Looper.getMainLooper()).post(() -> target.callback.a(m_2.noFill()));
                }
            }
        };
    }
}
