/*
 * Pairs a non-null ConnectionResult with an integer code. A null result is rejected by
 * Preconditions.checkNotNull before any field is set.
 */
package api.internal;

import com.google.android.gms.common.internal.Preconditions;

public final class StatusHolder {

    public final int statusCode;
    public final com.google.android.gms.common.ConnectionResult status;

    public StatusHolder(com.google.android.gms.common.ConnectionResult connectionResult, int i) {
        Preconditions.checkNotNull(connectionResult);
        this.status =
                connectionResult;
        this.statusCode =
                i;
    }

}
