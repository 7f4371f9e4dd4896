/*
 * Process-wide shared Random, created when the class is first initialised.
 */
package app.util;

import java.util.Random;

public abstract class RandomHolder {
    public static final Random random = new Random();
}
