/*
 * Three-drawable theme, so beats forms a cycle: 0 beats 1, 1 beats 2, and 2 beats 0.
 */
package com.quadarix.rps;

public final class StandardTheme extends Theme {

    private static final long serialVersionUID = 2792694083537741557L;

    public StandardTheme() {
        super(new int[]
                {R.drawable.ic_stat_a,
                R.drawable.ic_stat_b,
                R.drawable.ic_stat_c});
    }

}
