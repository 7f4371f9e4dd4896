package api.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the registrations by ApiKey and the main-looper handler that receives their reports.
 */
public final class RegistrationManager {

    public final Map registrations = new ConcurrentHashMap();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Enabled unless the root telemetry config is present and switches method invocations off.
     */
    public final boolean isEnabled() {
        RootTelemetryConfiguration config = RootTelemetryConfigManager.getInstance().getConfig();
        return config == null || config.getMethodInvocationTelemetryEnabled();
    }

}
