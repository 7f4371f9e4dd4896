/*
 * Defines the base for a queued API call. Each call carries a feature id and declares the hooks a
 * PendingRegistration drives: feature checks, execution, failure reporting and listener
 * notification. statusFromException turns a binder RemoteException into a Status that subclasses
 * pass to onFailure.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.emoji.ResultHolder;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public abstract class ApiCall {

    public final int featureId;

    public ApiCall(int i) {
        this.featureId = i;
    }

    /**
     * Builds a REMOTE_EXCEPTION status whose message is the exception's simple class name, a colon
     * and its localized message, for example "DeadObjectException: null" when no message was set.
     */
    public static Status statusFromException(RemoteException remoteException) {
        return new Status(CommonStatusCodes.REMOTE_EXCEPTION, remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage());
    }

    public abstract com.google.android.gms.common.Feature[] getRequiredFeatures(PendingRegistration pendingRegistration);

    public abstract boolean matchesFeatures(PendingRegistration pendingRegistration);

    public abstract void onFailure(Status status);

    public abstract void onRuntimeFailure(RuntimeException runtimeException);

    public abstract void doExecute(PendingRegistration pendingRegistration) throws DeadObjectException;

    public abstract void notifyListener(ResultHolder resultHolder, boolean z);

}
