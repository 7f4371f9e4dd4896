/*
 * A process-wide singleton over the private "com.google.android.gms.signin" SharedPreferences
 * file. getInstance creates it lazily under a static lock. getString reads one value under a
 * per-instance lock and returns null when the key is absent.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPreferences {
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public static SignInPreferences instance;
    public final SharedPreferences prefs;
    public final ReentrantLock lock = new ReentrantLock();

    public SignInPreferences(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static SignInPreferences getInstance(Context context) {
        // A null context fails here, before the lock is taken.
        Preconditions.checkNotNull(context);
        ReentrantLock lock = instanceLock;
        lock.lock();

        try {
            if (instance == null) {
                // Uses the application context, so the singleton never holds on to the caller's
                // activity or service.
                instance = new SignInPreferences(context.getApplicationContext());
            }

            return instance;
        } finally {
            lock.unlock();
        }
    }

    public final String getString(String key) {
        ReentrantLock lock = this.lock;
        lock.lock();

        String s;
        try {
            s = prefs.getString(key, null);
        } finally {
            lock.unlock();
        }

        return s;
    }
}
