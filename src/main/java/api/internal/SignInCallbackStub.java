package api.internal;

import android.content.Context;
import android.os.Handler;

import app.connection.ClientOptions;
import app.signin.SignInDefaults;
import app.stub.StubBase;

import com.google.android.gms.internal.games_v2.C_2;

import java.util.Set;

/**
 * <p>
 * ISignInCallbacks stub
 * </p>
 */
public final class SignInCallbackStub extends StubBase implements com.google.android.gms.common.api.g_2, com.google.android.gms.common.api.h_2 {

    public static final C_2 API = SignInDefaults.API;

    public final Handler handler;
    public final Context context;
    public final Set scopes;
    public final C_2 clientSettings;
    public final ClientOptions options;
    public ConnectionManager connectionHolder;
    public y0.a_2 callbacks;

    public SignInCallbackStub(Context context, Handler handler, ClientOptions clientOptions) {
        // Registers under the ISignInCallbacks descriptor so binder transactions with that token
        // reach this object.
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
        this.context = context;
        this.handler = handler;
        this.options = clientOptions;
        this.scopes = clientOptions.scopes;
        // Always the shared API constant, whatever options are passed.
        this.clientSettings = API;
    }

    /**
     * On suspension, a registration that requires sign-in fails with result 17 instead of
     * suspending. If there is no registration for the key, nothing happens.
     */
    @Override
    public final void a(int cause) {
        ConnectionManager connectionHolder = this.connectionHolder;
        PendingRegistration directServiceCall = (PendingRegistration) connectionHolder.registrationManager.registrations.get(connectionHolder.clientKey);
        if (directServiceCall == null) {
            return;
        }
        if (directServiceCall.signInRequired) {
            directServiceCall.fail(new b0.a_2(17));
        } else {
            directServiceCall.suspend(cause);
        }
    }

    @Override
    public final void e() {
        this.callbacks.D(this);
    }

    @Override
    public final void h(b0.a_2 connectionResult) {
        this.connectionHolder.handleFailure(connectionResult);
    }

}
