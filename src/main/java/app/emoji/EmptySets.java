/*
 * Returns the same exclusion set that LoaderCallback.getExclusions supplies.
 */
package app.emoji;

import java.util.Set;

import loader.LoaderCallback;

public abstract class EmptySets {
    public static Set<int[]> emptySet()
    {
        return LoaderCallback.getExclusions();
    }
}
