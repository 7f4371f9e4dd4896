/*
 * Parcelable creator whose kind picks the state type: kind 0 yields the shared
 * AbsSavedState.EMPTY_STATE, any other kind builds a DrawerSavedState from the parcel, and
 * newArray returns an array of the matching type.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import widget.DrawerSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override
    public final Object createFromParcel(final Parcel parcel, final ClassLoader loader) {
        switch (kind) {
            case 0  :
                // For kind 0 the parcel must hold a null superstate; anything else throws
                // IllegalStateException, since EMPTY_STATE carries none.
                if (parcel.readParcelable(loader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return androidx.customview.view.AbsSavedState.EMPTY_STATE;
            default : return new DrawerSavedState(parcel, loader);
        }
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        switch (kind) {
            case 0  :
                if (parcel.readParcelable(null) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return androidx.customview.view.AbsSavedState.EMPTY_STATE;
            // Without a ClassLoader, null is passed on to DrawerSavedState.
            default : return new DrawerSavedState(parcel, null);
        }
    }

    @Override
    public final Object [] newArray(final int n) {
        switch (kind) {
            case 0  : return new androidx.customview.view.AbsSavedState[n];
            default : return new DrawerSavedState [n];
        }
    }


    public final int kind;
    
    public SavedStateCreator(final int kind) {this.kind = kind;}
}
