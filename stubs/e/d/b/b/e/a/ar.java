// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.e.a;

/** Stand-in for Google Mobile Ads' VideoOptionsParcel (not served). */
public final class ar {

    public final e.d.b.b.a.s videoOptions;

    public ar(e.d.b.b.a.s videoOptions) {
        this.videoOptions = videoOptions;
    }
}
