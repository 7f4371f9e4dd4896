/*
 * Holds one shared array of three fixed int values.
 */
package app.theme;

public abstract class ThemeAttrs {
    public static final int[] themeAttrs = {2130968643, 2130968668, 2130968790};
}
