// Stand-in for ExoPlayer (the served versions lack the API the code uses): a plain player that keeps its
// state and reports READY after prepare, ENDED on stop; the class comment below names the class.
package e.d.b.a;

/** Stand-in for ExoPlayer's BasePlayer; only its ListenerHolder a_2 is used. */
public abstract class p {

    /** BasePlayer.ListenerHolder: a = the listener, b = released. Equal when the listeners are. */
    public static final class a_2 {

        public final n0.a_2 a;
        public boolean b;

        public a_2(n0.a_2 listener) {
            this.a = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a_2 && a.equals(((a_2) other).a);
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }
    }
}
