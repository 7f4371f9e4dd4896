// Stands in for Play Games Services v2 (play-services-games-v2), which is not served: a score submission.
package com.google.android.gms.internal.games_v2;

/** Submits score b to leaderboard a. */
public final class w_2 {
    public final String a;
    public final long b;

    public w_2(String a, long b) {
        this.a = a;
        this.b = b;
    }
}
