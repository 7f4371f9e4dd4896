// Stands in for Play Games Services v2 (play-services-games-v2), which is not served: the authentication result.
package m0;

/** a is true when the player is signed in. */
public final class a_2 {
    public final boolean a;

    public a_2(boolean a) {
        this.a = a;
    }
}
