// Stands in for Play Games Services v2 (play-services-games-v2), which is not served: PlayGamesSdk.
package com.google.android.gms.internal.games_v2;

import android.app.Application;
import android.content.Context;

/** Holds whether the SDK is initialized and the Application it was initialized with. */
public final class t_2 {
    public static volatile boolean c;
    private static volatile Application application;

    private t_2() {}

    /** Initializes the SDK with the context's Application. */
    public static void b(Context context) {
        application = context instanceof Application
                ? (Application) context
                : (Application) context.getApplicationContext();
        c = true;
    }

    public static Application a() {
        return application;
    }
}
