package app.dialog;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final BaseDialogFragment dialog;

    public DialogButtonListener(BaseDialogFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 dismisses through dismissDialog. Any other kind cancels getDialog(), which must be
        // non-null at click time.
        switch (kind) {
            case 0:
                dialog.dismissDialog();
                break;
            default:
                dialog.getDialog().cancel();
                break;
        }
    }
}
