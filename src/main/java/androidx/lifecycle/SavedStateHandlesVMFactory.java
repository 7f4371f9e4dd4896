package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Returns a new SavedStateHandlesVM for every request and ignores the model class and extras.
 */
public final class SavedStateHandlesVMFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        return new SavedStateHandlesVM();
    }
}
