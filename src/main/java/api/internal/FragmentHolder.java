package api.internal;

import android.os.Bundle;

/**
 * Lifecycle state (0 to 5) reached by the fragment host, and its saved state, for type 1 tasks.
 */
public final class FragmentHolder {

    public int state;
    public Bundle savedState;

}
