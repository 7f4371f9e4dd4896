/*
 * Reports the outcome of a finished task as a MethodInvocation telemetry record. onComplete first
 * checks that the manager is enabled and that the root config permits method invocations. It then
 * finds the PendingRegistration for the stored ApiKey and merges batching and timing settings from
 * the root config and, when the client is connected, from the client's own config via
 * findRetryConfig. Status codes come from the task result, and the duration comes from the two
 * start times captured at construction. The record is posted to the manager's handler.
 */
package api.internal;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class ProfilingCallback implements OnCompleteListener {

    public final RegistrationManager client;
    /**
     * Used as the method key: it is matched against the allow and deny lists and written as the
     * first MethodInvocation field.
     */
    public final int apiVersion;
    public final ApiKey clientKey;
    /**
     * Wall-clock start in milliseconds; a value of 0 or less turns timing off for this call.
     */
    public final long startTime;
    /**
     * Elapsed-realtime start, used only for the duration so that wall-clock changes do not distort
     * it.
     */
    public final long startElapsed;

    public ProfilingCallback(
            RegistrationManager registrationManager,
            int i,
            ApiKey clientKey,
            long j,
            long j2) {
        this.client =
                registrationManager;
        this.apiVersion =
                i;
        this.clientKey =
                clientKey;
        this.startTime =
                j;
        this.startElapsed =
                j2;
    }

    /**
     * Returns the client's retry config if it is enabled, allows the given code and the
     * registration has attempts left; otherwise null.
     */
    public static ConnectionTelemetryConfiguration findRetryConfig(PendingRegistration pendingRegistration, BaseGmsClient connectionClient, int i) {
        // A client without a config falls through to the final null return.
        ConnectionTelemetryConfiguration clientConfig = connectionClient.getTelemetryConfiguration();
        ConnectionTelemetryConfiguration retryConfig;
        if (clientConfig == null) {
            retryConfig = null;
        } else {
            retryConfig = clientConfig;
        }

        if (retryConfig != null && retryConfig.getMethodInvocationTelemetryEnabled()) {
            // An allowlist takes precedence: when present, the code must appear in it and the
            // disallowlist is never read. For example, allowlist {3, 7} with code 5 returns null.
            int[] allowedCodes = retryConfig.getMethodInvocationMethodKeyAllowlist();
            if (allowedCodes != null) {
                boolean flag = false;
                int length = allowedCodes.length;
                int i1 = 0;
                while (true) {
                    if (i1 >= length) {
                        break;
                    }
                    if (allowedCodes[i1] == i) {
                        flag = true;
                        break;
                    }
                    i1++;
                }
                if (!flag) {
                    return null;
                }
            } else {
                // Without an allowlist, only a disallowlist match excludes the code, and a null
                // disallowlist admits every code.
                int[] blockedCodes = retryConfig.getMethodInvocationMethodKeyDisallowlist();
                if (blockedCodes != null) {
                    int i2 = 0;
                    while (true) {
                        if (i2 >= blockedCodes.length) {
                            break;
                        }
                        if (blockedCodes[i2] == i) {
                            return null;
                        }
                        i2++;
                    }
                }
            }
            // Attempts are checked last, so a registration at or past getMaxMethodInvocationsLogged()
            // gets null even for an allowed code.
            if (pendingRegistration.attempts >= retryConfig.getMaxMethodInvocationsLogged()) {
                return null;
            }
            return retryConfig;
        }
        // Reached when the client config is missing or has method invocation telemetry turned off.
        return null;
    }

    @Override
    public final void onComplete(Task pendingTask) {
        int statusCode;
        int errorCode;
        int timeMillis;
        int interval;
        int maxAttempts;
        int base;
        RegistrationManager registrationManager = this.client;
        // A disabled manager reports nothing at all.
        if (registrationManager.isEnabled()) {
            RootTelemetryConfiguration connectionSettings2 = RootTelemetryConfigManager.getInstance().getConfig();
            // A missing root config lets the report proceed with defaults; a present one must
            // enable method invocation telemetry.
            if (connectionSettings2 == null || connectionSettings2.getMethodInvocationTelemetryEnabled()) {
                ApiKey clientKey = this.clientKey;
                // The registration may have been removed since the call started, and a missing
                // entry ends the report silently.
                PendingRegistration pendingRegistration = (PendingRegistration) registrationManager.registrations.get(clientKey);
                if (pendingRegistration != null) {
                    com.google.android.gms.common.api.Api.Client apiClient = pendingRegistration.client;
                    // Only a BaseGmsClient carries the config and flags the report needs, so
                    // other clients are skipped.
                    if (apiClient instanceof BaseGmsClient) {
                        BaseGmsClient connectionClient = (BaseGmsClient) apiClient;

                        // Non-zero when call timing should be reported
                        long j = this.startTime > 0 ? 1L : 0L;
                        // The GCore service id fills the service id slot of the MethodInvocation.
                        int requestFlags = connectionClient.getGCoreServiceId();
                        if (connectionSettings2 != null) {
                            // The root config can only switch timing off, never on, because its
                            // flag is combined with the startTime check by AND.
                            j = j != 0 && connectionSettings2.getMethodTimingTelemetryEnabled() ? 1 : 0;
                            // Batch period, batch size and version come from the root config. The
                            // batch size may be replaced below by the client's per-method limit.
                            interval = connectionSettings2.getBatchPeriodMillis();
                            maxAttempts = connectionSettings2.getMaxMethodInvocationsInBatch();
                            base = connectionSettings2.getVersion();
                            // The client config is consulted only when connection info exists and
                            // no connection is in progress. If findRetryConfig rejects the code or
                            // the attempts are used up, the whole report is dropped.
                            if (connectionClient.hasConnectionInfo() && !connectionClient.isConnecting()) {
                                ConnectionTelemetryConfiguration retryConfig = findRetryConfig(pendingRegistration, connectionClient, this.apiVersion);
                                if (retryConfig == null) {
                                    return;
                                }

                                // Timing is recomputed here from the client config and startTime
                                // alone, so the root config's timing flag no longer applies.
                                j = (!retryConfig.getMethodTimingTelemetryEnabled() || this.startTime <= 0) ? 0 : 1;
                                maxAttempts = retryConfig.getMaxMethodInvocationsLogged();
                            }
                        } else {
                            // With no root config, fixed defaults apply: a 5000 ms batch period,
                            // 100 invocations per batch and version 0.
                            interval = 5000;
                            maxAttempts = 100;
                            base = 0;
                        }

                        // Status mapping works as follows. Success gives 0 and 0, and cancellation
                        // gives 100 and -1. An ApiException gives its status code and its
                        // connection error code, or -1 when it has none. Any other exception gives
                        // 101 and -1.
                        if (pendingTask.isSuccessful()) {
                            statusCode = 0;
                            errorCode = 0;
                        } else {
                            boolean canceled = pendingTask.isCanceled();

                            if (canceled) {
                                statusCode = 100;
                                errorCode = -1;
                            } else {
                                Exception exception = pendingTask.getException();
                                if (exception instanceof ApiException) {
                                    Status status = ((ApiException) exception).getStatus();
                                    statusCode = status.getStatusCode();
                                    com.google.android.gms.common.ConnectionResult connectionResult = status.getConnectionResult();
                                    errorCode = connectionResult != null ? connectionResult.getErrorCode() : -1;
                                } else {
                                    statusCode = 101;
                                    errorCode = -1;
                                }
                            }
                        }

                        long j2;
                        long jCurrentTimeMillis = 0L;
                        // With timing on, the record carries the start and end wall-clock times
                        // and the elapsed milliseconds cast to int; for example, startElapsed 1000
                        // and elapsedRealtime 1350 give 350. With timing off, both times are 0 and
                        // the duration is -1.
                        if (j != 0) {
                            j2 = this.startTime;
                            jCurrentTimeMillis = System.currentTimeMillis();
                            timeMillis = (int) (SystemClock.elapsedRealtime() - this.startElapsed);
                        } else {
                            j2 = 0L;
                            timeMillis = -1;
                        }

                        // The ResultMessage carries the version, batch period and batch size
                        // alongside the invocation, in that order.
                        ResultMessage resultMessage =
                                new ResultMessage(
                                        new MethodInvocation(
                                                this.apiVersion,
                                                statusCode,
                                                errorCode,
                                                j2,
                                                jCurrentTimeMillis,
                                                null,
                                                null,
                                                requestFlags,
                                                timeMillis),
                                        base,
                                        interval,
                                        maxAttempts);
                        Handler handler = registrationManager.handler;
                        // sendMessage queues the record as message 18 on the handler's thread, so
                        // it is processed outside this listener.
                        handler.sendMessage(handler.obtainMessage(18, resultMessage));
                    }
                }
            }
        }
    }

}
