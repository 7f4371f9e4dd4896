package api.internal;

import android.os.Handler;

/**
 * Placeholder holder for CompatDelegate.postToHandler (no caller, no identified counterpart): owner
 * links to the holder that owns the handler the runnable is posted to.
 */
public class HandlerHolder {
    public HandlerHolder owner;
    public Handler handler;
}
