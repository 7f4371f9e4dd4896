// Stands in for Play Games Services v2 (play-services-games-v2), which is not served: the games API calls.
package com.google.android.gms.internal.games_v2;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Runs requests against a games client. */
public final class f {
    public final r_2 b;
    public final int a;

    public f(r_2 b, int a) {
        this.b = b;
        this.a = a;
    }

    /**
     * b0.g_2(22/24) answers the intent showing the achievements / leaderboards; v_2 unlocks an
     * achievement; w_2 submits a score. Anything else fails.
     */
    public Task<?> b(Object request) {
        if (request instanceof b0.g_2) {
            switch (((b0.g_2) request).a) {
                case 22:
                    return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
                case 24:
                    return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"));
                default:
                    break;
            }
        } else if (request instanceof v_2) {
            b.unlock(((v_2) request).a);
            return Tasks.forResult(null);
        } else if (request instanceof w_2) {
            final w_2 score = (w_2) request;
            b.submitScore(score.a, score.b);
            return Tasks.forResult(null);
        }
        return Tasks.forException(new UnsupportedOperationException("Unsupported games request: " + request));
    }
}
