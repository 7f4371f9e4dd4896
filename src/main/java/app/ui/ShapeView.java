/*
 * A square tray view for one shape that starts a drag on touch-down. It hides itself while the
 * drag runs, and show() makes it visible again. Its drawable is resolved from the game's theme
 * item on each draw.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.quadarix.rps.Shape;

public final class ShapeView extends View implements ShapeHost {
    public final Shape shape;
    public final GameFragment activity;

    public ShapeView(GameFragment activity, Context context, Shape shape) {
        super(context);
        this.activity = activity;
        this.shape = shape;
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        final int level = getShape().getValue();
        final var activity = this.activity;
        final int draw = activity.game.getThemeItem(level);
        final var drawable = activity.requireActivity().getResources().getDrawable(draw, null);
        final var shape = getShape();
        // Splits the height into four cells, so the shape is laid out on a 4×4 grid. A height of
        // 200 gives 50-pixel cells.
        final int cellSize = getHeight() / 4;
        shape.draw(canvas, drawable, cellSize, true);
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square: a measured 300×200 becomes 200×200.
        final int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final var activity = this.activity;
            // dragShape is set before the drag starts, so it names this view for the whole drag.
            activity.dragShape = this;
            if (startDragAndDrop(null, new ShapeDragShadow(activity, getShape()), null, 0)) {
                // Hidden only when the system accepted the drag; a refused drag leaves the view
                // visible.
                setVisibility(View.INVISIBLE);
            }
        }
        // Returns true for every event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public final void show()  {
        setVisibility(View.VISIBLE);
    }
}
