/*
 * Keeps one shared loader that get() returns, built from an InitStarter, a glyph checker, style
 * exceptions and the init callbacks. load() marks the load as running under the object's lock and
 * then starts the InitStarter with an InitCallbackAdapter around initState. onLoadSucceeded and
 * onLoadFailed both go through finish, which records the outcome and posts the pending callbacks
 * to the main looper.
 */
package app.emoji;

import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompat;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The single emoji loader: starts the metadata load on request and tells the init callbacks on
 * the main thread once it has finished.
 */
public final class EmojiLoader {
    /**
     * Volatile so that get() on any thread sees the latest loader; each new EmojiLoader replaces
     * the previous one here.
     */
    public static volatile EmojiLoader instance;

    public final InitStarter loader;
    public final EmojiCompat.GlyphChecker glyphChecker;
    public final int[] styleExceptions;
    public final InitState initState;
    private final ArrayList callbacks;
    // 0 loading, 1 succeeded, 2 failed, 3 not started.
    private int loadState = 3;

    public EmojiLoader(InitStarter loader, EmojiCompat.GlyphChecker glyphChecker, int[] styleExceptions, Collection<EmojiCompat.InitCallback> callbacks) {
        this.loader = loader;
        this.glyphChecker = glyphChecker;
        this.styleExceptions = styleExceptions;
        // Copied, so later changes to the caller's collection do not reach this list.
        this.callbacks = new ArrayList(callbacks);
        this.initState = new InitState(this);
        instance = this;
    }

    public static EmojiLoader get() {
        EmojiLoader loader = instance;
        if (loader == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return loader;
    }

    /**
     * Starts the load unless it is already running or has succeeded.
     */
    public final void load() {
        synchronized (this) {
            if (loadState == 0 || loadState == 1) {
                return;
            }
            // Set inside the lock, so two concurrent calls cannot both start a load; the start
            // itself runs outside the lock.
            loadState = 0;
        }
        try {
            loader.start(new InitCallbackAdapter(initState));
        } catch (Throwable t) {
            // A throw from start is reported like any other failure, with state 2.
            onLoadFailed(t);
        }
    }

    public final void onLoadSucceeded() {
        finish(1, null);
    }

    public final void onLoadFailed(Throwable throwable) {
        finish(2, throwable);
    }

    private void finish(int state, Throwable throwable) {
        ArrayList copy;
        synchronized (this) {
            loadState = state;
            // Taken and cleared under the lock, so each callback receives one outcome; a later
            // finish posts an empty list.
            copy = new ArrayList(callbacks);
            callbacks.clear();
        }
        // The callbacks run on the main thread, not on the thread that finished the load.
        new Handler(Looper.getMainLooper()).post(new CallbackDispatchTask(copy, state, throwable));
    }
}
