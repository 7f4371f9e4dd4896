/*
 * Static wrappers over platform calls. They create a WindowInsets.Builder, empty or copied from
 * existing insets, set system-window or stable insets on it, and bind a service whose callbacks
 * run on a given executor.
 */
package app.insets;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Insets;
import android.view.WindowInsets;

import java.util.concurrent.Executor;

public abstract class WindowInsetsHelper {
    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder createBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void setSystemInsets(WindowInsets.Builder builder, Insets systemInsets) {
        builder.setSystemWindowInsets(systemInsets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets stableInsets) {
        builder.setStableInsets(stableInsets);
    }

    public static boolean bindServiceWithFlags(Context context, Intent service, Executor executor, ServiceConnection conn) {
        // Passes the fixed flag value 4225 unchanged. Returns bindService's result, which is true
        // when the bind request was accepted.
        return context.bindService(service, 4225, executor, conn);
    }
}
