/*
 * A square ViewGroup that paints the game board cell by cell. onMeasure picks the largest cell
 * size fitting both dimensions and shrinks the view to size × cellSize on each side. dispatchDraw
 * paints each cell's drawable and then lets the children draw on top.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.quadarix.rps.Game;

public final class GameBoardView extends ViewGroup {
    public final Game game;
    public int cellSize;
    public final int size;

    public GameBoardView(Context context, Game game) {
        super(context);
        this.game = game;
        // The board dimension is read once here and fixed for the life of the view.
        this.size = game.getSize();
    }

    public final int getCellSize() {
        return cellSize;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                final var cell = game.getCellItem(x, y);
                final var drawable = getResources().getDrawable(cell, null);
                // x runs horizontally and y vertically. Until the first measure, cellSize is 0, so
                // every cell gets empty bounds.
                drawable.setBounds(x * cellSize, y * cellSize, (x + 1) * cellSize, (y + 1) * cellSize);
                drawable.draw(canvas);
            }
        }
        // Called after the cells are painted, so child views appear over the board.
        super.dispatchDraw(canvas);
    }

    /**
     * Intentionally empty: this view never positions its children.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();
        // Example: a measured 1000×800 with size 8 gives min(800/8, 1000/8) = 100, so the board is
        // 800×800.
        cellSize = Math.min(height / size, width / size);
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(cellSize, View.MeasureSpec.EXACTLY);
        // Every child is measured as an exact cellSize square.
        measureChildren(widthSpec, widthSpec);
        setMeasuredDimension(cellSize * size, cellSize * size);
    }
}
