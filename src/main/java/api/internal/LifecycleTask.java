package api.internal;

import android.os.Bundle;
import android.os.Handler;

import app.callback.CallbackRunnable;
import androidx.core.util.Consumer;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.concurrent.Callable;

/**
 * Replays lifecycle events to a callback (types 0 and 1) or runs a callable and posts
 * its result to a handler (type 2).
 */
public final class LifecycleTask implements Runnable {

    public final int taskType;
    public Object target;
    public Object callback;
    public Object argument;

    public LifecycleTask(Object target, LifecycleCallback callback, String argument, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.callback = callback;
        this.argument = argument;
    }

    /**
     * Type 2 task. Before run, target, callback and argument must be set to a Handler, a Callable
     * and a Consumer.
     */
    public LifecycleTask() {
        this.taskType = 2;
    }

    @Override
    public final void run() {
        LifecycleCallback lifecycleCb;
        Bundle savedStateBundle;
        switch (this.taskType) {
            case 0:
                SavedStateHolder savedStateHolder = (SavedStateHolder) this.target;
                lifecycleCb = (LifecycleCallback) this.callback;
                // Replays cumulatively up to the recorded level. Above 0, saved state is restored
                // from the bundle under the argument key, or null if none was saved. Levels 2, 3
                // and 4 then call onStart, onResume and onStop in that order; level 5 and above
                // adds no further call.
                if (savedStateHolder.level > 0) {
                    savedStateBundle = savedStateHolder.savedState;
                    lifecycleCb.onCreate(savedStateBundle != null ? savedStateBundle.getBundle((String) this.argument) : null);
                }
                if (savedStateHolder.level >= 2) {
                    lifecycleCb.onStart();
                }
                if (savedStateHolder.level >= 3) {
                    lifecycleCb.onResume();
                }
                if (savedStateHolder.level >= 4) {
                    lifecycleCb.onStop();
                }
                if (savedStateHolder.level >= 5) {
                    lifecycleCb.getClass();
                    return;
                }
                return;
            // Same replay as above, driven by the fragment holder's state.
            case 1:
                FragmentHolder fragmentHolder = (FragmentHolder) this.target;
                lifecycleCb = (LifecycleCallback) this.callback;
                if (fragmentHolder.state > 0) {
                    savedStateBundle = fragmentHolder.savedState;
                    lifecycleCb.onCreate(savedStateBundle != null ? savedStateBundle.getBundle((String) this.argument) : null);
                }
                if (fragmentHolder.state >= 2) {
                    lifecycleCb.onStart();
                }
                if (fragmentHolder.state >= 3) {
                    lifecycleCb.onResume();
                }
                if (fragmentHolder.state >= 4) {
                    lifecycleCb.onStop();
                }
                if (fragmentHolder.state >= 5) {
                    lifecycleCb.getClass();
                    return;
                }
                return;
            default:
                Object result = null;
                // An exception from the callable is swallowed, and the handler still receives a
                // callback with a null result.
                try {
                    result = ((Callable) this.callback).call();
                } catch (Exception ignored) {
                }
                CallbackRunnable callbackRunnable = new CallbackRunnable((Consumer) this.argument, result, 9, false);
                Handler handler = (Handler) this.target;
                handler.post(callbackRunnable);
        }
    }

}
