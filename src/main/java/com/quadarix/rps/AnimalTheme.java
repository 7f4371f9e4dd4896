/*
 * Four-drawable theme, so beats cycles: 0 beats 1, 1 beats 2, 2 beats 3, and 3 beats 0.
 */
package com.quadarix.rps;

public final class AnimalTheme extends Theme {

    private static final long serialVersionUID = 3939396345035987689L;

    public AnimalTheme() {
        super(new int[]
                {R.drawable.bird_cat1,
                R.drawable.bird_dog1,
                R.drawable.bird_fish1,
                R.drawable.bird_tree1});
    }

}
