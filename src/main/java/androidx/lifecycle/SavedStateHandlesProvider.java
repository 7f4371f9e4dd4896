package androidx.lifecycle;

import android.os.Bundle;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.state.StateProvider;
import app.state.StateRegistry;

public final class SavedStateHandlesProvider implements StateProvider {
    public final StateRegistry a;
    public final Lazy d;
    public boolean b;
    public Bundle c;

    public SavedStateHandlesProvider(
            StateRegistry savedStateRegistry,
            final K_2 viewModelStoreOwner
    ) {
        this.a = savedStateRegistry;
        // Lazy, so the owner is only asked for its G_2 on the first call to b().
        this.d = LazyKt.lazy(new SavedStateHandlesProvider$viewModel$2(viewModelStoreOwner));
    }

    @Override
    public final Bundle saveState() {
        final var result = new Bundle();
        // Previously held state is copied into the result first.
        final var state = this.c;
        if (state != null) {
            result.putAll(state);
        }
        final var set = b().b.entrySet();
        for (Object o : set) {
            final var entry = (Map.Entry<?, ?>) o;
            final var key = (String) entry.getKey();
            r_2.d(entry.getValue());
            throw null;
        }
        // Cleared once the bundle is built.
        this.b = false;
        return result;
    }

    public final G_2 b() {
        return (G_2) d.getValue();
    }
}
