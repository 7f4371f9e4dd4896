/*
 * Immutable triple tying a FeatureApiCall to a feature id and the GoogleApi client it was issued
 * for. The constructor stores all three unchanged.
 */
package api.internal;

public final class RegistrationRecord {

    public final com.google.android.gms.common.api.GoogleApi client;
    public final int featureId;
    public final ApiCall call;

    public RegistrationRecord(FeatureApiCall featureApiCall, int i, com.google.android.gms.common.api.GoogleApi client) {
        this.client =
                client;
        this.featureId =
                i;
        this.call =
                featureApiCall;
    }

}
