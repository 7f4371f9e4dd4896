/*
 * Draws progress as a pie: a light grey disc with a filled wedge growing clockwise from twelve
 * o'clock. Each level change recomputes progress as level over maxLevel and picks the wedge colour
 * from the colorMap entry at or below that fraction, falling back to blue. draw only reads
 * progress and color, so it shows whatever the last level change set.
 */
package app.progress;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import quadarix.progress.ColorMap;

import java.util.Map;

public final class CircularProgressDrawable extends Drawable {
    public float progress = 0f;
    public final    int backgroundColor;
    public          int color;
    
    
    public ColorSource colorMap;
    
    public final void updateProgress() {
        final int level = getLevel();
        
        // A negative level or a non-positive maxLevel gives 0 and a level above maxLevel is
        // clamped to 1; for example level 2500 of 10000 gives 0.25.
        if (level >= 0) {
            if (maxLevel > 0) {
                if (level > maxLevel) {
                    progress = 1f;
                }
                else {
                    progress = level / (float) maxLevel;
                }
            } 
            else {
                progress = 0f;
            }
        } 
        else {
            progress = 0f;
        }
        
        color = Color.BLUE;
        
        if (colorMap != null) {
            
            // The cast expects colorMap to be a ColorMap; a fraction below its lowest key finds no
            // entry and keeps blue.
            final Map.Entry<Float, Integer> entry = ((ColorMap) colorMap).floorEntry(progress);
            
            if (entry != null) color = entry.getValue();
        }
        
        invalidateSelf();
    }
    
    @Override
    public final boolean onLevelChange(final int level) {
        updateProgress(); return true;
    }
    
    
    public final Paint paint = new Paint();
    
    public final RectF bounds = new RectF();
    
    
    @Override
    public final void draw(final Canvas canvas) {
        bounds.set(getBounds());
        
        paint.setColor(backgroundColor);
        
        canvas.drawOval(bounds, paint);
        paint.setColor(color);
    
        // Starting at -90 degrees puts the wedge's edge at the top; progress 0.25 sweeps 90
        // degrees to three o'clock.
        canvas.drawArc
        (
    
                        bounds,
                        -90f,
                        progress * 360f,
                        true,
                        paint
        );
    }
    
    @Override
    public final void setAlpha(final int alpha) {}
    
    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {}
    
    @Override
    public final int getOpacity() 
    {return PixelFormat.TRANSLUCENT;}
    
    
    public CircularProgressDrawable() 
    {backgroundColor = Color.LTGRAY;}
    
    
    public int maxLevel = 10000;
    
    
}
