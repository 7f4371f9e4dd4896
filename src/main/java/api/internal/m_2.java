package api.internal;

import android.os.Handler;

/**
 * Placeholder holder for CompatDelegate.postToHandler (no caller, no identified counterpart): m
 * links to the holder that owns the handler n the runnable is posted to.
 */
public class m_2 {
    public m_2 m;
    public Handler n;
}
