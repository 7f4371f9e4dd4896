package androidx.lifecycle;

import android.os.Bundle;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistry.SavedStateProvider;

public final class SavedStateHandlesProvider implements SavedStateProvider {
    public final SavedStateRegistry a;
    public final Lazy d;
    public boolean b;
    public Bundle c;

    public SavedStateHandlesProvider(
            SavedStateRegistry savedStateRegistry,
            final ViewModelStoreOwner viewModelStoreOwner
    ) {
        this.a = savedStateRegistry;
        // Lazy, so the owner is only asked for its SavedStateHandlesVM on the first call to b().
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
        final var set = b().getHandles().entrySet();
        for (Object o : set) {
            final var entry = (Map.Entry<?, ?>) o;
            final var key = (String) entry.getKey();
            final Bundle saved = ((SavedStateHandle) entry.getValue()).savedStateProvider().saveState();
            if (saved != Bundle.EMPTY) result.putBundle(key, saved);
        }
        // Cleared once the bundle is built.
        this.b = false;
        return result;
    }

    public final SavedStateHandlesVM b() {
        return (SavedStateHandlesVM) d.getValue();
    }

    // Called by the library's SavedStateHandleAttacher at ON_CREATE: merges the registry's
    // restored bundle for this provider into c, once until the next saveState().
    public final void performRestore() {
        if (!b) {
            final var restored = a.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
            final var merged = new Bundle();
            if (c != null) {
                merged.putAll(c);
            }
            if (restored != null) {
                merged.putAll(restored);
            }
            this.c = merged;
            this.b = true;
            // Fetched now, so saveState() still reaches the handles after the owner is gone.
            b();
        }
    }

    // Called by SavedStateHandleSupport.createSavedStateHandle: hands out one handle's bundle
    // once, and drops c when nothing is left in it.
    public final Bundle consumeRestoredStateForKey(String key) {
        performRestore();
        final var state = c != null ? c.getBundle(key) : null;
        if (c != null) {
            c.remove(key);
            if (c.isEmpty()) {
                this.c = null;
            }
        }
        return state;
    }
}
