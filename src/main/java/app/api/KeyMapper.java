package app.api;

import com.quadarix.rps.Point;

import java.util.ArrayList;

/**
 * Unpacks shape data: an int is a grid 4 cells wide, read from bit 31 down, row by row.
 */
public final class KeyMapper {
    public final int kind;

    public KeyMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Each set bit 31 - i is the point (i % 4, i / 4). For example 0xC0000000 gives (0,0) and
     * (1,0).
     */
    public static Point[] toPoints(KeyMapper mapper, int packed) {
        final ArrayList<Point> points = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            if ((packed & (1 << (31 - i))) != 0) {
                points.add(new Point(i % 4, i / 4));
            }
        }
        return points.toArray(new Point[0]);
    }
}
