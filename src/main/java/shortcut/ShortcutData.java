package shortcut;

import android.os.PersistableBundle;

/**
 * The parts of a dynamic shortcut that are kept: id, extras and its pinned and enabled flags.
 */
public final class ShortcutData {
    public final String id;
    public final PersistableBundle extras;
    public final boolean pinned;
    public final boolean enabled;

    public ShortcutData(String id, PersistableBundle extras, boolean pinned, boolean enabled) {
        this.id = id;
        this.extras = extras;
        this.pinned = pinned;
        this.enabled = enabled;
    }
}
