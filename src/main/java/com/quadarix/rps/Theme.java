/*
 * Maps value indices to drawable resources and decides which value beats another by cyclic order.
 */
package com.quadarix.rps;

import java.io.Serializable;

public abstract class Theme implements Serializable {

    private final int[] drawableIds;
    private static final long serialVersionUID = -5321157069484167692L;

    public Theme(int[] drawableIds) {
        this.drawableIds = drawableIds;
    }

    /**
     * a beats b when b follows a cyclically, and negative values never take part. With three
     * drawables, 2 beats 0.
     */
    public final boolean beats(int a, int b) {
        return a >= 0 && b >= 0 && ((a + 1) % this.drawableIds.length) == b;
    }

    /**
     * Negative ids map to the unknown drawable and 99 to the empty drawable before the array is
     * indexed.
     */
    public final int getDrawableId(int id) {
        if (id < 0) {
            return R.drawable.ic_stat_unknown;
        }

        if (id == 99) {
            return R.drawable.ic_stat_empty;
        }

        return this.drawableIds[id];
    }

    public final int getDrawableCount() {
        return this.drawableIds.length;
    }

}
