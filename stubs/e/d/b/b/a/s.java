// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad network here, so loads never
// fill and the failure callback runs; the class comment below names the class stood in for.
package e.d.b.b.a;

/** Stand-in for Google Mobile Ads' VideoOptions under its obfuscated name (not served). */
public class s {

    public final boolean startMuted;

    public s(a_2 builder) {
        this.startMuted = builder.a;
    }

    /** VideoOptions.Builder; a = startMuted. */
    public static class a_2 {
        public boolean a;
    }
}
