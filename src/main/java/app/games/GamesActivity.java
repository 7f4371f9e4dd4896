package app.games;

import Q.e_2;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import b0.g_2;

import com.quadarix.rps.MainActivity;
import com.google.android.gms.internal.games_v2.f;
import com.google.android.gms.internal.games_v2.k_2;
import com.google.android.gms.internal.games_v2.r_2;
import com.google.android.gms.internal.games_v2.t_2;

import e.h_2;
import e.i_2;

import java.util.concurrent.Executor;

/**
 * Base activity that integrates Play Games.
 */
public abstract class GamesActivity extends MainHostActivity {

    public final f gamesClient;
    public boolean signedIn;

    public GamesActivity() {
        e_2 registry = (e_2) e_3.c;
        // Casting this to MainActivity means every subclass must be a MainActivity; any other
        // subclass fails here with ClassCastException.
        MainActivity activity = (MainActivity) this;
        registry.b("androidx:appcompat", new h_2(activity));
        i(new i_2(activity));
        // Construction fails unless PlayGamesSdk.initialize() ran earlier, so that call must
        // happen before this activity is created.
        if (!t_2.c) {
            throw new IllegalStateException("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.");
        }
        r_2 signInClient = k_2.a(t_2.a());
        k_2.a(t_2.a());
        gamesClient = new f(signInClient, 3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every onCreate, including recreation. SignInCallback kind 1 later sets signedIn
        // from the result.
        t_2.b(this);
        r_2 signInClient = gamesClient.b;
        z0.d_2 completionSource = (z0.d_2) signInClient.d.get();
        z0.k_2 task = r_2.a(signInClient.a, completionSource);
        SignInCallback callback = new SignInCallback(this, 1);
        c0.k_2 executor = z0.e_2.a;
        z0.h_2 listener = new z0.h_2((Executor) executor, (z0.b_2) callback);
        task.b.e(listener);
        task.i();
    }

    public void showAchievements(MenuItem item) {
        if (!t_2.c) {
            throw new IllegalStateException("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.");
        }
        Application application = t_2.a();
        // The returned intent is launched through SignInCallback.w with request code 51714, the
        // same code for achievements and leaderboards.
        z0.k_2 task = new f(k_2.a(application), 0).b(new g_2(22));
        SignInCallback callback = new SignInCallback(this, 2);
        c0.k_2 executor = z0.e_2.a;
        z0.h_2 listener = new z0.h_2((Executor) executor, (z0.c_2) callback);
        task.b.e(listener);
        task.i();
    }

    public void showLeaderboards(MenuItem item) {
        if (!t_2.c) {
            throw new IllegalStateException("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.");
        }
        Application application = t_2.a();
        z0.k_2 task = new f(k_2.a(application), 0).b(new g_2(24));
        SignInCallback callback = new SignInCallback(this, 0);
        c0.k_2 executor = z0.e_2.a;
        z0.h_2 listener = new z0.h_2((Executor) executor, (z0.c_2) callback);
        task.b.e(listener);
        task.i();
    }
}
