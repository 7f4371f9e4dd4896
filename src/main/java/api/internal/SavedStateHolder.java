package api.internal;

import android.os.Bundle;

/**
 * Lifecycle level (0 to 5) reached by the host, and its saved state, for type 0 tasks.
 */
public final class SavedStateHolder {

    public int level;
    public Bundle savedState;

}
