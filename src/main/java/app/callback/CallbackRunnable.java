package app.callback;

import androidx.core.util.Consumer;

/**
 * Hands a result to its consumer on the thread that runs it.
 */
public final class CallbackRunnable implements Runnable {
    public final Consumer callback;
    public final Object result;

    public CallbackRunnable(Consumer callback, Object result, int kind, boolean flag) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        this.callback.accept(this.result);
    }
}
