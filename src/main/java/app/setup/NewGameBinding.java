/*
 * Stores the root LinearLayout of dialog_new_game with its two spinners and its start button, as
 * given.
 */
package app.setup;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;

/** The views of dialog_new_game. */
public final class NewGameBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Spinner sizeSpinner;
    public final Button startButton;
    public final Spinner themeSpinner;

    public NewGameBinding(LinearLayout root, Spinner sizeSpinner, Button startButton, Spinner themeSpinner) {
        this.rootView = root;
        this.sizeSpinner = sizeSpinner;
        this.startButton = startButton;
        this.themeSpinner = themeSpinner;
    }

    /**
     * The narrower return type lets callers use the root as a LinearLayout without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
