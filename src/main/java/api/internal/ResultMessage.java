package api.internal;

import com.google.android.gms.common.internal.MethodInvocation;

/**
 * The report carried by message 18: one method invocation with the batch settings it was taken
 * under.
 */
public final class ResultMessage {

    public final MethodInvocation invocation;
    public final int base;
    public final long interval;
    public final int maxAttempts;

    public ResultMessage(MethodInvocation invocation, int base, long interval, int maxAttempts) {
        this.invocation = invocation;
        this.base = base;
        this.interval = interval;
        this.maxAttempts = maxAttempts;
    }

}
