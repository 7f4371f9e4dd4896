package api.internal;

import android.os.Handler;
import android.os.Looper;

import app.emoji.CallbackDispatchTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import java.util.HashMap;
import java.util.Map;

/**
 * One client's registration: its listeners by key, its attempt count and whether it needs
 * sign-in. Failure and suspension disconnect the client.
 */
public final class PendingRegistration {

    public final Map taskMap = new HashMap();
    public Api.Client client;
    public int attempts;
    public boolean signInRequired;

    public final void fail(ConnectionResult connectionResult) {
        this.client.disconnect();
    }

    /**
     * Hands the suspension to the main looper, where dispatch handles it.
     */
    public final void suspend(int cause) {
        new Handler(Looper.getMainLooper()).post(new CallbackDispatchTask(this, cause));
    }

    public final void dispatch(int cause) {
        this.client.disconnect();
    }

}
