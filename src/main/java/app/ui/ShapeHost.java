/*
 * Lets a dragged item expose its Shape and be made visible again through show().
 */
package app.ui;

import com.quadarix.rps.Shape;

public interface ShapeHost {
    Shape getShape();
    void show();
}
