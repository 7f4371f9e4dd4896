/*
 * An ApiCall that reaches a RemoteCall through the FeatureRegistration's delegate chain and runs
 * it against the registration's client. That RemoteCall completes the shared TaskCompletionSource.
 * Required features and the auto-resolve flag come straight from the FeatureRegistration. Remote
 * and runtime failures complete the task exceptionally. notifyListener links the task to a
 * ResultHolder so that completion is observed on the main thread.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import app.emoji.ResultHolder;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class FeatureApiCall extends ApiCall {

    public final TaskCompletionSource taskSource;
    public final FeatureRegistration registration;
    public final StatusExceptionMapper mapper;

    /**
     * A feature id of 2 combined with an auto-resolving registration throws
     * IllegalArgumentException, so such a call can never be constructed.
     */
    public FeatureApiCall(int i, FeatureRegistration featureRegistration, TaskCompletionSource taskCompletionSource, StatusExceptionMapper keyMapper) {
        super(i);
        this.taskSource = taskCompletionSource;
        this.registration = featureRegistration;
        this.mapper = keyMapper;
        if (i == 2 && featureRegistration.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final boolean matchesFeatures(PendingRegistration transaction) {
        // Reports a match only when the registration asks for missing features to be
        // auto-resolved. The transaction argument is not consulted.
        return this.registration.autoResolve;
    }

    @Override
    public final com.google.android.gms.common.Feature[] getRequiredFeatures(PendingRegistration pendingRegistration) {
        return this.registration.features;
    }

    @Override
    public final void onFailure(Status status) {
        // Converts the status with ApiExceptionUtil rather than wrapping it directly, unlike
        // ClearApiCall.
        ApiException exception = ApiExceptionUtil.fromStatus(status);
        this.taskSource.trySetException(exception);
    }

    @Override
    public final void onRuntimeFailure(RuntimeException runtimeException) {
        this.taskSource.trySetException(runtimeException);
    }

    @Override
    public final void doExecute(PendingRegistration apiHandlerTransaction) throws DeadObjectException {
        // The registration's delegate must itself be a FeatureRegistration whose delegate is a
        // RemoteCall. A wrong type throws ClassCastException inside the try, and the
        // RuntimeException branch turns that into a task failure.
        try {
            ((com.google.android.gms.common.api.internal.RemoteCall) ((FeatureRegistration) this.registration.delegate).delegate).accept(apiHandlerTransaction.client, this.taskSource);
        } catch (DeadObjectException e) {
            // A dead binder is rethrown without touching the task, so the task stays incomplete
            // here.
            throw e;
        } catch (RemoteException e) {
            onFailure(ApiCall.statusFromException(e));
        } catch (RuntimeException e2) {
            onRuntimeFailure(e2);
        }
    }

    @Override
    public final void notifyListener(ResultHolder resultHolder, boolean z) {
        // Records the flag for this task source in the holder's map, then queues a listener on the
        // shared executor. addOnCompleteListener also covers tasks that finished before the
        // listener was added.
        Boolean value = z;
        // The holder's values are used as a raw Map keyed by TaskCompletionSource, so a repeat
        // call for the same source overwrites the earlier flag.
        Map values = (Map) resultHolder.values;
        TaskCompletionSource taskSource = this.taskSource;
        values.put(taskSource, value);
        Task task = taskSource.getTask();
        ResultHolder listenerHolder = new ResultHolder(resultHolder, taskSource, false);
        java.util.concurrent.Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnCompleteListener(executor, listenerHolder);
    }

}
