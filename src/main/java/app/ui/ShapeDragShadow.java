/*
 * A drag shadow for a shape being dragged toward the board. The drawable is resolved once, in the
 * constructor, from the game's theme item for the shape's value. The shadow is sized to the
 * shape's columns and rows times the board's current cell size, so it matches the board cells.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quadarix.rps.Shape;

public final class ShapeDragShadow extends View.DragShadowBuilder {
    public final GameFragment activity;
    public final Shape shape;
    public final Drawable drawable;

    public ShapeDragShadow(GameFragment activity, Shape shape) {
        super();
        this.activity = activity;
        this.shape = shape;
        var level = shape.getValue();
        var theme = activity.game.getThemeItem(level);
        var drawable = activity.requireActivity().getResources().getDrawable(theme, null);
        this.drawable = drawable;
    }

    @Override
    public final void onDrawShadow(Canvas canvas) {
        // Cell size is read at draw time, so it follows the board's latest measure.
        final int cellSize = activity.board.getCellSize();
        shape.draw(canvas, drawable, cellSize, false);
    }

    @Override
    public final void onProvideShadowMetrics(Point size, Point center) {
        final int cellSize = activity.board.getCellSize();
        final int width = shape.getCols() * cellSize;
        final int height = shape.getRows() * activity.board.getCellSize();
        size.set(width, height);
        // Puts the touch point at the bottom middle, so the shadow sits just above the finger. For
        // example, 3 columns, 2 rows and a cell size of 100 give a 300×200 shadow touched at (150,
        // 200).
        center.set(width / 2, height);
    }
}
