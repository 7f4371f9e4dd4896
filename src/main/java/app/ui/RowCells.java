/*
 * Exposes one row of the game's grid as a RowScanner sequence.
 */
package app.ui;

import com.quadarix.rps.Game;
import com.quadarix.rps.RowScanner;

public final class RowCells extends RowScanner {
    public final int[] cells;

    public RowCells(Game game, int x) {
        super(game);
        // The row array is captured once, so later in-place edits to that row are still seen.
        cells = Game.cellsOf(game)[x];
    }

    @Override
    public final int cellAt(int index) {
        return cells[index];
    }
}
