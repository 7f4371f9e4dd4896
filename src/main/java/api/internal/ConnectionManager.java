package api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ApiKey;

/**
 * Links a sign-in to the registration kept under its key.
 */
public final class ConnectionManager {

    public RegistrationManager registrationManager;
    public ApiKey clientKey;

    /**
     * Fails the registration for the key; nothing happens when there is none.
     */
    public final void handleFailure(ConnectionResult connectionResult) {
        PendingRegistration registration = (PendingRegistration) this.registrationManager.registrations.get(this.clientKey);
        if (registration != null) {
            registration.fail(connectionResult);
        }
    }

}
