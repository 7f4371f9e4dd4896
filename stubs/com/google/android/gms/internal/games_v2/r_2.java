// Stands in for Play Games Services v2 (play-services-games-v2), which is not served: the sign-in client.
package com.google.android.gms.internal.games_v2;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The player's sign-in state, unlocked achievements and best scores, kept in memory only: the
 * player is not signed in at start and nothing is stored across runs.
 */
public final class r_2 {
    public final Application a;
    /** The source that answers the next sign-in question. */
    public final AtomicReference<TaskCompletionSource<m0.a_2>> d =
            new AtomicReference<>(new TaskCompletionSource<>());

    private volatile boolean signedIn;
    private final Set<String> achievements = ConcurrentHashMap.newKeySet();
    private final Map<String, Long> bestScores = new ConcurrentHashMap<>();

    r_2(Application a) {
        this.a = a;
    }

    /** Answers whether the player is signed in: completes source with the answer. */
    public static Task<m0.a_2> a(Application application, TaskCompletionSource<m0.a_2> source) {
        r_2 client = k_2.a(application);
        // A source answers once; the next question gets a fresh one.
        client.d.compareAndSet(source, new TaskCompletionSource<>());
        source.setResult(new m0.a_2(client.signedIn));
        return source.getTask();
    }

    /** Signs the player in (the sign-in dialog's button). */
    public Task<m0.a_2> signIn() {
        signedIn = true;
        return Tasks.forResult(new m0.a_2(true));
    }

    void unlock(String achievementId) {
        achievements.add(achievementId);
    }

    void submitScore(String leaderboardId, long score) {
        bestScores.merge(leaderboardId, score, Math::max);
    }

    /** The achievements unlocked in this run. */
    public Set<String> unlockedAchievements() {
        return Collections.unmodifiableSet(achievements);
    }

    /** The best score submitted to a leaderboard in this run, or null. */
    public Long bestScore(String leaderboardId) {
        return bestScores.get(leaderboardId);
    }
}
