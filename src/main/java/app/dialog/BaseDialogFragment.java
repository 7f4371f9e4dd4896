package app.dialog;

import K.i_2;

import com.quadarix.rps.R;

/** The project's base dialog, applying the shared dialog style. */
public abstract class BaseDialogFragment extends i_2 {

    public BaseDialogFragment() {
        // Subclasses can replace this style by calling S again, as WebDialogFragment does.
        S(R.style.round_dialog);
    }

    /** Dismisses the dialog. */
    public void dismissDialog() {
        Q(false, false);
    }
}
