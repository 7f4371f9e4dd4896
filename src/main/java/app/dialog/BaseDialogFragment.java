package app.dialog;

import androidx.fragment.app.DialogFragment;

import com.quadarix.rps.R;

/** The project's base dialog, applying the shared dialog style. */
public abstract class BaseDialogFragment extends DialogFragment {

    public BaseDialogFragment() {
        // Subclasses can replace this style by calling setStyle again, as WebDialogFragment does.
        setStyle(STYLE_NORMAL, R.style.round_dialog);
    }

    /** Dismisses the dialog. */
    public void dismissDialog() {
        dismiss();
    }
}
