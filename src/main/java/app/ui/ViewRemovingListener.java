/*
 * Removes an animated ImageView from the board when its animation finishes, so finished overlays
 * do not pile up as board children.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

public final class ViewRemovingListener extends AnimatorListenerAdapter {
    public final GameBoardView parent;
    public final ImageView view;

    public ViewRemovingListener(GameBoardView parent, ImageView view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Also runs after a cancel, because Animator calls onAnimationEnd following
        // onAnimationCancel.
        parent.removeView(view);
    }
}
