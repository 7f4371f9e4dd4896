/*
 * Starts a drag from the tray once the game's bomb progress reaches a full step. Progress is
 * divided by 5, and the result is used as the level of a new CompatDelegate. That delegate is
 * stored as dragShape, and its shape is dragged with a ShapeDragShadow.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import app.compat.CompatDelegate;

import com.quadarix.rps.Shape;

public final class TrayTouchListener implements View.OnTouchListener {
    public final GameFragment activity;

    public TrayTouchListener(GameFragment activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        final var activity = this.activity;
        // Integer division: a progress of 12 gives 2, while 0–4 gives 0, so no drag starts.
        final int progress = activity.game.getBombProgress() / 5;
        if (progress > 0 && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            final int level = progress;
            final var shape = new CompatDelegate(level);
            activity.dragShape = shape;
            final var shadow = new ShapeDragShadow(activity, (Shape) shape.value);
            // The tray view stays visible, whatever the result of startDragAndDrop.
            view.startDragAndDrop(null, shadow, null, 0);
        }
        // Every touch is consumed, including the ones that start no drag.
        return true;
    }
}
