/*
 * Base activity that wires Play Games into the app: construction requires t_2.c to be true and
 * builds gamesClient, onCreate starts a task whose completion sets signedIn through SignInCallback
 * kind 1, and two menu handlers fetch the achievements or leaderboards intent and launch it
 * through SignInCallback. Listeners run on the main thread, so the state and UI updates stay
 * there.
 */
package app.games;


import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import b0.g_2;

import com.quadarix.rps.MainActivity;
import com.google.android.gms.internal.games_v2.f;
import com.google.android.gms.internal.games_v2.k_2;
import com.google.android.gms.internal.games_v2.r_2;
import com.google.android.gms.internal.games_v2.t_2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

/**
 * Base activity that integrates Play Games.
 */
public abstract class GamesActivity extends MainHostActivity {

    /**
     * Built once per activity; onCreate reads its b client to start the sign-in task.
     */
    public final f gamesClient;
    /**
     * False until SignInCallback.onComplete sets it, so menu code that reads it early sees false.
     */
    public boolean signedIn;

    public GamesActivity() {
        // Construction throws ClassCastException unless the concrete subclass is MainActivity.
        MainActivity activity = (MainActivity) this;
        // Checked in the constructor, so the activity fails while it is being instantiated, before
        // onCreate runs.
        if (!t_2.c) {
            throw new IllegalStateException("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.");
        }
        r_2 signInClient = k_2.a(t_2.a());
        k_2.a(t_2.a());
        gamesClient = new f(signInClient, 3);
    }

    /** Read by MenuFragment as activity.isSignedIn. */
    public boolean isSignedIn() {
        return signedIn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        t_2.b(this);
        r_2 signInClient = gamesClient.b;
        // The completion source comes from signInClient.d and is handed to r_2.a together with
        // signInClient.a to produce the task.
        TaskCompletionSource completionSource = signInClient.d.get();
        Task task = r_2.a(signInClient.a, completionSource);
        SignInCallback callback = new SignInCallback(this, 1);
        Executor executor = TaskExecutors.MAIN_THREAD;
        // The result is delivered on the main thread, where SignInCallback updates the menu and
        // views.
        task.addOnCompleteListener(executor, callback);
    }

    public void showAchievements(MenuItem item) {
        if (!t_2.c) {
            throw new IllegalStateException("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.");
        }
        Application application = t_2.a();
        // The returned intent is launched through SignInCallback.onSuccess with request code 51714, the
        // same code for achievements and leaderboards.
        Task task = new f(k_2.a(application), 0).b(new g_2(22));
        SignInCallback callback = new SignInCallback(this, 2);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, callback);
    }

    public void showLeaderboards(MenuItem item) {
        if (!t_2.c) {
            throw new IllegalStateException("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.");
        }
        Application application = t_2.a();
        // Same flow as showAchievements but with g_2(24); SignInCallback kind 0 starts the same
        // request as kind 2.
        Task task = new f(k_2.a(application), 0).b(new g_2(24));
        SignInCallback callback = new SignInCallback(this, 0);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, callback);
    }
}
