package com.quadarix.rps;

import kotlin.NoWhenBranchMatchedException;

public abstract class RowScanner {

    public final Game game;
    public int openIndex;
    public int wrapIndex;
    public int closeIndex;

    public RowScanner(Game game) {
        this.game = game;
    }

    public abstract int cellAt(int i);

    /**
     * Walks the cells with a small state machine over OPEN, WRAP, CLOSE and REWRAP,
     * recording the indices where the states change; returns true when a match is found.
     */
    public final boolean scan() {
        this.openIndex = 0;
        this.wrapIndex = 0;
        this.closeIndex = 0;
        Game.State state = Game.State.OPEN;
        // -1 as the previous value never beats or is beaten, so the first cell leaves OPEN
        // unchanged and only sets closeIndex.
        int i = -1;
        int i2 = 0;
        while (true) {
            Game game = this.game;
            if (i2 >= game.getSize()) {
                break;
            }
            int i3 = cellAt(i2);
            // Runs of equal cells are skipped, so state changes only where the value changes.
            if (i3 != i) {
                int ordinal = state.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        if (Game.themeOf(game).beats(i3, i)) {
                            state = Game.State.CLOSE;
                        } else if (Game.themeOf(game).beats(i, i3)) {
                            this.closeIndex = this.wrapIndex;
                            this.wrapIndex = i2;
                        } else {
                            this.closeIndex = i2;
                            state = Game.State.OPEN;
                        }
                    } else if (ordinal == 2) {
                        this.openIndex = i2;
                        if (Game.themeOf(game).beats(i, i3)) {
                            state = Game.State.REWRAP;
                        } else {
                            // Returns at once, leaving the recorded indices for the caller.
                            return true;
                        }
                    } else if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    } else if (Game.themeOf(game).beats(i3, i)) {
                        state = Game.State.CLOSE;
                    } else {
                        return true;
                    }
                } else if (Game.themeOf(game).beats(i, i3)) {
                    this.wrapIndex = i2;
                    state = Game.State.WRAP;
                } else {
                    this.closeIndex = i2;
                }
            }
            i2++;
            i = i3;
        }

        // Ending in CLOSE counts as a match that runs to the row end, so openIndex becomes the
        // size.
        if (state == Game.State.CLOSE) {
            this.openIndex = i2;
        }

        // True only when some transition moved openIndex past 0.
        return this.openIndex > 0;
    }

    /** Same as scan(): true when the line holds a match. */
    public final boolean hasMatch() {
        return scan();
    }

    /** First index of the match found by the last scan. */
    public final int getStart() {
        return closeIndex;
    }

    /** Index just past the match found by the last scan (exclusive). */
    public final int getEnd() {
        return openIndex;
    }

}
