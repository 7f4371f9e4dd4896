// Stands in for Play Games Services v2 (play-services-games-v2), which is not served: a request for an intent.
package b0;

/** Asks for the intent that shows a Play Games screen: 22 achievements, 24 leaderboards. */
public final class g_2 {
    public final int a;

    public g_2(int a) {
        this.a = a;
    }
}
