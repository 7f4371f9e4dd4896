/*
 * Runs the emoji load inside a systrace section, skipping it when no EmojiLoader instance exists;
 * the section is ended in finally even if load throws.
 */
package app.emoji;

import android.os.Trace;

public final class EmojiInitTask implements Runnable {
    @Override
    public final void run() {
        try {
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            boolean loaded = EmojiLoader.instance != null;
            if(loaded) {
                EmojiLoader.get().load();
            }
        } finally {
            Trace.endSection();
        }

    }
}
