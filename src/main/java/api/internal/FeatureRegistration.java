package api.internal;

import com.google.android.gms.common.Feature;

/**
 * A feature-gated call: the features it needs, whether missing ones auto-resolve, and the
 * delegate that carries the call.
 */
public final class FeatureRegistration {

    public boolean autoResolve;
    public Feature[] features;
    public Object delegate;

}
