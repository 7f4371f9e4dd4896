package widget;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/**
 * A drawer's saved state read back from a parcel. DrawerLayout.SavedState is protected, so
 * app.state cannot reach it; only the super state is read.
 */
public class DrawerSavedState extends AbsSavedState {
    public DrawerSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
