/*
 * A binder-side sign-in callbacks object that also listens for GoogleApiClient connection events.
 * Its scopes come from the ClientSettings, and its client builder is the shared sign-in builder.
 * Suspension and failure are routed through connectionHolder, which must be assigned before any
 * callback arrives. onConnected hands this object to callbacks, which must also be set by then.
 */
package api.internal;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.internal.ClientSettings;

import java.util.Set;

/**
 * <p>
 * ISignInCallbacks stub
 * </p>
 */
public final class SignInCallbackStub extends com.google.android.gms.signin.internal.zac implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final Api.AbstractClientBuilder API = com.google.android.gms.signin.zad.zac;

    public final Handler handler;
    public final Context context;
    public final Set scopes;
    public final Api.AbstractClientBuilder clientSettings;
    public final ClientSettings options;
    public ConnectionManager connectionHolder;
    public com.google.android.gms.signin.zae callbacks;

    public SignInCallbackStub(Context context, Handler handler, ClientSettings clientOptions) {
        // Registering under the ISignInCallbacks descriptor lets queryLocalInterface return this
        // object to in-process callers.
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
        this.context = context;
        this.handler = handler;
        this.options = clientOptions;
        this.scopes = clientOptions.getRequiredScopes();
        this.clientSettings = API;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        ConnectionManager connectionHolder = this.connectionHolder;
        // Looks up the live registration for the holder's key; if it is gone, the suspension is
        // ignored.
        PendingRegistration directServiceCall = (PendingRegistration) connectionHolder.registrationManager.registrations.get(connectionHolder.clientKey);
        if (directServiceCall == null) {
            return;
        }
        // A registration that requires sign-in treats suspension as a SIGN_IN_FAILED failure
        // instead of a plain suspend carrying the cause.
        if (directServiceCall.signInRequired) {
            directServiceCall.fail(new ConnectionResult(ConnectionResult.SIGN_IN_FAILED));
        } else {
            directServiceCall.suspend(cause);
        }
    }

    @Override
    public final void onConnected(android.os.Bundle bundle) {
        this.callbacks.zad(this);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.connectionHolder.handleFailure(connectionResult);
    }

}
