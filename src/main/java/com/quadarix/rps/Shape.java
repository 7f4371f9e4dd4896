/*
 * A serializable piece made of grid cells plus a value index. A Shape is either random or empty. A
 * random shape takes a value below the theme's drawable count and one of the ROTATIONS_20 layouts.
 * An empty shape is a filled size-by-size square marked by the value 99. setPoints derives the
 * bounding rows and columns from the cells, and draw uses them to paint one drawable per cell,
 * optionally centred in a four-cell box.
 */
package com.quadarix.rps;

import app.api.KeyMapper;
import app.check.Preconditions;
import app.util.RandomHolder;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public final class Shape implements Serializable {

    private Point[] points;
    private int rows;
    private int cols;
    /**
     * Index into the theme's drawables, or 99 for an empty shape, matching the special case in
     * Theme.getDrawableId.
     */
    private int value;
    private static final long serialVersionUID = 3227880594464670951L;

    /**
     * Cell layouts are built once in the static block by a KeyMapper; randomize draws only from
     * ROTATIONS_20.
     */
    public static final Point[][] ROTATIONS_10;
    public static final Point[][] ROTATIONS_20;

    static {
        KeyMapper keyMapper = new KeyMapper(14);

        ROTATIONS_20 = new Point[][]{
                KeyMapper.toPoints(keyMapper, -2013265920),
                KeyMapper.toPoints(keyMapper, -2004877312),
                KeyMapper.toPoints(keyMapper, -2004353024),
                KeyMapper.toPoints(keyMapper, -1073741824),
                KeyMapper.toPoints(keyMapper, -536870912),
                KeyMapper.toPoints(keyMapper, -268435456),
                KeyMapper.toPoints(keyMapper, Integer.MIN_VALUE),
                KeyMapper.toPoints(keyMapper, -872415232),
                KeyMapper.toPoints(keyMapper, -973078528),
                KeyMapper.toPoints(keyMapper, 1811939328),
                KeyMapper.toPoints(keyMapper, -1941962752),
                KeyMapper.toPoints(keyMapper, 1283457024),
                KeyMapper.toPoints(keyMapper, -469762048),
                KeyMapper.toPoints(keyMapper, 1308622848),
                KeyMapper.toPoints(keyMapper, -1937768448),
                KeyMapper.toPoints(keyMapper, 1279262720),
                KeyMapper.toPoints(keyMapper, -939524096),
                KeyMapper.toPoints(keyMapper, -1006632960),
                KeyMapper.toPoints(keyMapper, 1275068416),
                KeyMapper.toPoints(keyMapper, -1946157056)
        };

        ROTATIONS_10 = new Point[][]{
                KeyMapper.toPoints(keyMapper, 1771673952),
                KeyMapper.toPoints(keyMapper, 648159984),
                KeyMapper.toPoints(keyMapper, 1762806000),
                KeyMapper.toPoints(keyMapper, 1763055968),
                KeyMapper.toPoints(keyMapper, -1717628656),
                KeyMapper.toPoints(keyMapper, -125429408),
                KeyMapper.toPoints(keyMapper, 1770953056),
                KeyMapper.toPoints(keyMapper, -250460032),
                KeyMapper.toPoints(keyMapper, 1771477344),
                KeyMapper.toPoints(keyMapper, 1771510112)
        };
    }

    public Shape(Theme theme) {
        Preconditions.checkNotNullParameter(theme, "theme");
        randomize(theme);
    }

    /**
     * Fills a size-by-size square in row-major order; for example, size 3 puts index 4 at (1, 1)
     * and index 5 at (2, 1).
     */
    public Shape(int size) {
        this.value = 99;
        this.cols = size;
        this.rows = size;
        Point[] points = new Point[size * size];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point(i % size, i / size);
        }
        this.points = points;
    }

    public final void randomize(Theme theme) {
        Preconditions.checkNotNullParameter(theme, "theme");
        // Value is uniform from 0 to count minus 1, so it cannot equal the 99 empty marker unless
        // a theme has more than 99 drawables.
        this.value = RandomHolder.random.nextInt(theme.getDrawableCount());

        // setPoints keeps the chosen static array itself, so a shape's cells must not be modified
        // in place.
        this.setPoints(
                Shape.ROTATIONS_20[RandomHolder.random.nextInt(
                        Shape.ROTATIONS_20.length)]);
    }

    public final void draw(
            Canvas canvas,
            Drawable drawable,
            int cellSize,
            boolean fit) {
        Preconditions.checkNotNullParameter(
                canvas,
                "c");
        Preconditions.checkNotNullParameter(
                drawable,
                "d");

        int translateX = 0;
        int translateY = 0;

        // Center the shape in a 4x4 grid
        if (fit) {
            // The offset is half the unused cells; a 2-column shape at cellSize 30 shifts right by
            // 30. A shape wider than 4 gets a negative offset.
            translateX = cellSize * (4 - this.cols) / 2;
            translateY = cellSize * (4 - this.rows) / 2;
        }
        for (Point point : this.getPoints()) {
            // Each cell maps to a cellSize square at its grid position plus the offset. Because
            // one drawable is reused, its bounds are reset before every draw.
            drawable.setBounds(
                    point.getX() * cellSize + translateX,
                    point.getY() * cellSize + translateY,
                    (point.getX() + 1) * cellSize + translateX,
                    (point.getY() + 1) * cellSize + translateY);
            drawable.draw(canvas);
        }
    }

    public final int getCols() {
        return this.cols;
    }

    public final Point[] getPoints() {
        // Fails when points were never assigned, as after the no-argument constructor.
        if (this.points == null) {
            Preconditions.throwUninitializedPropertyAccessException("points");
            throw null;
        }

        return this.points;
    }

    public final int getRows() {
        return this.rows;
    }

    public final int getValue() {
        return this.value;
    }

    public final boolean isEmpty() {
        // Only the 99 marker counts as empty; the cells are not inspected.
        return this.value == 99;
    }

    public final void setPoints(Point[] points) {
        Preconditions.checkNotNullParameter(points, "points");
        // Bounds are reset and grown to the largest index plus one, so cells at x 0 to 2 and y 0
        // to 1 give 3 columns and 2 rows. An empty array leaves both at 0.
        this.rows = 0;
        this.cols = 0;
        this.points = points;

        Point[] array = points;
        for (Point point : array) {
            this.cols = Math.max(this.cols, point.getX() + 1);
            this.rows = Math.max(this.rows, point.getY() + 1);
        }
    }

    /**
     * Leaves points null and value 0, so getPoints fails until setPoints is called.
     */
    public Shape() {
    }

}
