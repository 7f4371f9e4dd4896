// Stands in for Play Games Services v2 (play-services-games-v2), which is not served: PlayGames.
package com.google.android.gms.internal.games_v2;

import android.app.Application;

/** Hands out the games client of an application. */
public final class k_2 {
    private static r_2 client;

    private k_2() {}

    /** The same client for every call with the same application, so one per process. */
    public static synchronized r_2 a(Application application) {
        if (client == null || client.a != application) {
            client = new r_2(application);
        }
        return client;
    }
}
