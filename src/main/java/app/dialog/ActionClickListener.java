/*
 * One listener class serves unrelated views: onClick switches on kind and casts target to match,
 * so each instance performs one fixed action chosen at construction.
 */
package app.dialog;


import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.view.ActionMode;

import com.quadarix.rps.R;



/**
 * kind fixes the type target must have: 0 AboutDialogFragment, 1 e.e_2, 2 ActionMode, anything else
 * Toolbar. A mismatch throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Kind 0 opens the about_link URL with ACTION_VIEW; a fragment with no host throws
                // IllegalStateException before startActivity is reached.
                AboutDialogFragment f = (AboutDialogFragment) target;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(f.requireContext().getResources().getString(R.string.about_link)));
                Object host = f.getHost();
                if (host == null) {
                    throw new IllegalStateException("Fragment " + f + " not attached to Activity");
                }
                f.startActivity(intent);
                break;
            case 1:
                e.e_2 controller = (e.e_2) target;
                Button button = controller.f;
                // Kind 1 sends message 1 with controller.b as its object to controller.w, so the
                // handler acts later rather than inside the click.
                controller.w.obtainMessage(1, controller.b).sendToTarget();
                break;
            case 2:
                ((ActionMode) target).finish();
                break;
            default:
                ((Toolbar) target).collapseActionView();
                break;
        }

    }
}
