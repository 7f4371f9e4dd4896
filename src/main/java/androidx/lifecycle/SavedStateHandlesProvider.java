package androidx.lifecycle;

import android.os.Bundle;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistry.SavedStateProvider;

public final class SavedStateHandlesProvider implements SavedStateProvider {
    public final SavedStateRegistry savedStateRegistry;
    public final Lazy viewModel;
    public boolean restored;
    public Bundle restoredState;

    public SavedStateHandlesProvider(
            SavedStateRegistry savedStateRegistry,
            final ViewModelStoreOwner viewModelStoreOwner
    ) {
        this.savedStateRegistry = savedStateRegistry;
        // Lazy, so the owner is only asked for its SavedStateHandlesVM on the first call to
        // getViewModel().
        this.viewModel = LazyKt.lazy(new SavedStateHandlesProvider$viewModel$2(viewModelStoreOwner));
    }

    @Override
    public final Bundle saveState() {
        final var result = new Bundle();
        // Previously held state is copied into the result first.
        final var state = this.restoredState;
        if (state != null) {
            result.putAll(state);
        }
        final var set = getViewModel().getHandles().entrySet();
        for (Object o : set) {
            final var entry = (Map.Entry<?, ?>) o;
            final var key = (String) entry.getKey();
            final Bundle saved = ((SavedStateHandle) entry.getValue()).savedStateProvider().saveState();
            if (saved != Bundle.EMPTY) result.putBundle(key, saved);
        }
        // Cleared once the bundle is built.
        this.restored = false;
        return result;
    }

    public final SavedStateHandlesVM getViewModel() {
        return (SavedStateHandlesVM) viewModel.getValue();
    }

    // Called by the library's SavedStateHandleAttacher at ON_CREATE: merges the registry's
    // restored bundle for this provider into restoredState, once until the next saveState().
    public final void performRestore() {
        if (!restored) {
            final var fromRegistry = savedStateRegistry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
            final var merged = new Bundle();
            if (restoredState != null) {
                merged.putAll(restoredState);
            }
            if (fromRegistry != null) {
                merged.putAll(fromRegistry);
            }
            this.restoredState = merged;
            this.restored = true;
            // Fetched now, so saveState() still reaches the handles after the owner is gone.
            getViewModel();
        }
    }

    // Called by SavedStateHandleSupport.createSavedStateHandle: hands out one handle's bundle
    // once, and drops restoredState when nothing is left in it.
    public final Bundle consumeRestoredStateForKey(String key) {
        performRestore();
        final var state = restoredState != null ? restoredState.getBundle(key) : null;
        if (restoredState != null) {
            restoredState.remove(key);
            if (restoredState.isEmpty()) {
                this.restoredState = null;
            }
        }
        return state;
    }
}
