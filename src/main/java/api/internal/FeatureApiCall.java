package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.api.KeyMapper;
import app.connection.ErrorUtils;
import app.emoji.ResultHolder;
import app.task.PendingTask;
import app.task.TaskDefaults;
import app.task.TaskRequest;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class FeatureApiCall extends ApiCall {

    public final z0.d_2 taskSource;
    public final FeatureRegistration registration;
    public final KeyMapper mapper;

    public FeatureApiCall(int i, FeatureRegistration featureRegistration, z0.d_2 taskCompletionSource, KeyMapper keyMapper) {
        super(i);
        this.taskSource = taskCompletionSource;
        this.registration = featureRegistration;
        this.mapper = keyMapper;
        // Type 2 calls may not auto-resolve missing features. The constructor rejects that
        // combination so it never reaches execution.
        if (i == 2 && featureRegistration.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final boolean matchesFeatures(PendingRegistration transaction) {
        return this.registration.autoResolve;
    }

    @Override
    public final b0.c_2[] getRequiredFeatures(PendingRegistration pendingRegistration) {
        return this.registration.features;
    }

    @Override
    public final void onFailure(Status status) {
        ApiException exception = ErrorUtils.toApiException(status);
        this.taskSource.b(exception);
    }

    @Override
    public final void onRuntimeFailure(RuntimeException runtimeException) {
        this.taskSource.b(runtimeException);
    }

    @Override
    public final void doExecute(PendingRegistration apiHandlerTransaction) throws DeadObjectException {
        // A DeadObjectException is rethrown without failing the task, which leaves it to the
        // caller. Other RemoteExceptions fail the task with status 19, and runtime errors fail it
        // directly.
        try {
            ((ClientCall) ((FeatureRegistration) this.registration.delegate).delegate).invoke(apiHandlerTransaction.client, this.taskSource);
        } catch (DeadObjectException e) {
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
        // shared executor. flushIfComplete covers tasks that finished before the listener was
        // added.
        Boolean value = z;
        Map values = (Map) resultHolder.values;
        z0.d_2 taskSource = this.taskSource;
        values.put(taskSource, value);
        PendingTask task = taskSource.a;
        ResultHolder listenerHolder = new ResultHolder(resultHolder, taskSource, false);
        TaskExecutor executor = TaskDefaults.EXECUTOR;
        TaskRequest request = new TaskRequest(executor, listenerHolder);
        task.listenerQueue.add(request);
        task.flushIfComplete();
    }

}
