// Stands in for Play Games Services v2 (play-services-games-v2), which is not served: an achievement unlock.
package com.google.android.gms.internal.games_v2;

/** Unlocks the achievement a. */
public final class v_2 {
    public final String a;

    public v_2(String a) {
        this.a = a;
    }
}
