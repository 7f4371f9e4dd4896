/*
 * One click listener shared by menu buttons, with its behaviour fixed by mode at construction.
 * Mode 0 asks the activity to show the game fragment. Any other value shows an AppDialogFragment
 * tagged "dialog" through the activity's support fragment manager.
 */
package app.ui;

import android.view.View;

import app.dialog.AppDialogFragment;

import com.quadarix.rps.MainActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MenuClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> activity.showGameFragment();
            default -> {
                final var activity = this.activity;
                // A new dialog instance is created on every click.
                final var dialog = new AppDialogFragment();
                final var manager = activity.getSupportFragmentManager();
                dialog.show(manager, "dialog");
            }
        }
    }
}
