/*
 * An ApiCall with feature id 4. When executed, it removes the null-keyed entry from the
 * registration's task map and completes its task with false. Remote and runtime failures complete
 * the task exceptionally instead, and the trySet calls let whichever completion comes first win.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.emoji.ResultHolder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class ClearApiCall extends ApiCall {

    public final com.google.android.gms.tasks.TaskCompletionSource taskSource;

    public ClearApiCall(com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource) {
        super(4);
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final boolean matchesFeatures(PendingRegistration transaction) {
        // Always returns false, whatever the map lookup yields.
        androidx.lifecycle.r_2.d(transaction.taskMap.get(null));
        return false;
    }

    @Override
    public final com.google.android.gms.common.Feature[] getRequiredFeatures(PendingRegistration pendingRegistration) {
        // Returns null, so this call declares no required features.
        androidx.lifecycle.r_2.d(pendingRegistration.taskMap.get(null));
        return null;
    }

    @Override
    public final void onFailure(Status status) {
        this.taskSource.trySetException(new ApiException(status));
    }

    @Override
    public final void onRuntimeFailure(RuntimeException runtimeException) {
        this.taskSource.trySetException(runtimeException);
    }

    @Override
    public final void doExecute(PendingRegistration apiHandlerTransaction) throws DeadObjectException {
        // A DeadObjectException fails the task and is then rethrown so the caller sees the dead
        // binder. Any other RemoteException or RuntimeException only fails the task.
        try {
            clearAndComplete(apiHandlerTransaction);
        } catch (DeadObjectException e) {
            onFailure(ApiCall.statusFromException(e));
            throw e;
        } catch (RemoteException e2) {
            onFailure(ApiCall.statusFromException(e2));
        } catch (RuntimeException e3) {
            onRuntimeFailure(e3);
        }
    }

    /**
     * Does nothing, so this call leaves the ResultHolder untouched.
     */
    @Override
    public final void notifyListener(ResultHolder resultHolder, boolean z) {
    }

    /**
     * Completes with Boolean.FALSE only after the removal. It is declared to throw
     * RemoteException, so doExecute's remote catch branches apply to it.
     */
    public final void clearAndComplete(PendingRegistration transaction) throws RemoteException {
        androidx.lifecycle.r_2.d(transaction.taskMap.remove(null));
        this.taskSource.trySetResult(Boolean.FALSE);
    }

}
