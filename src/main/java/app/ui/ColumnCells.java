/*
 * Exposes one column of the game's grid as a RowScanner sequence. cellAt(i) returns
 * grid[i][column].
 */
package app.ui;

import com.quadarix.rps.Game;
import com.quadarix.rps.RowScanner;

public final class ColumnCells extends RowScanner {
    public final Game game;
    public final int column;

    public ColumnCells(Game game, int x) {
        super(game);
        this.game = game;
        this.column = x;
    }

    @Override
    public final int cellAt(int index) {
        // The grid is looked up again on every call, not cached.
        final int[][] grid = Game.cellsOf(game);
        return grid[index][column];
    }
}
