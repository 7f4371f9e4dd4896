/*
 * A view that previews a shape using the ScoreView's drawable and cell size. It starts with the
 * first rotation in Shape.ROTATIONS_10, and setShape swaps in new points.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.quadarix.rps.Point;
import com.quadarix.rps.ScoreView;
import com.quadarix.rps.Shape;

public final class ShapePreviewView extends View {
    public final Shape shape;
    public final ScoreView view;

    public ShapePreviewView(ScoreView view, Context context) {
        super(context);
        this.view = view;
        final var points = Shape.ROTATIONS_10[0];
        this.shape = new Shape();
        shape.setPoints(points);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawable and cell size are read from the ScoreView on every draw, so changes there show
        // at the next redraw.
        final var drawable = view.getDrawable();
        final var shape = this.shape;
        final var cellSize = view.getCellSize();
        shape.draw(canvas, drawable, cellSize, false);
    }

    public final void setShape(Point[] points) {
        shape.setPoints(points);
        // Requests a redraw, because changing the points alone does not repaint the view.
        invalidate();
    }
}
