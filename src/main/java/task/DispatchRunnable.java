package task;

import android.content.pm.ShortcutManager;
import android.util.Log;

import app.emoji.ShortcutInitializer;

import com.google.android.gms.internal.games_v2.zzfz;

/**
 * Background job picked by kind. Kind 13 collects the ids of the app's Play Games shortcuts.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind != 13) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        ShortcutInitializer initializer = (ShortcutInitializer) target;
        ShortcutManager manager = initializer.context.getSystemService(ShortcutManager.class);
        if (manager == null) {
            return;
        }
        zzfz ids = ShortcutInitializer.extractIds(ShortcutInitializer.toShortcutData(manager.getDynamicShortcuts()));
        // Deciding which shortcuts to remove, add, disable or enable is the Play Games service's
        // step, which is not available here, so no shortcut is changed.
        Log.d("DispatchRunnable", "Play Games shortcuts: " + ids.size());
    }
}
