/*
 * Custom view that draws a vertical stack of hints, each a Point whose x and y are drawable
 * resource ids. onMeasure picks a square cell size that fits three cells across and one and a half
 * cells of height per hint. draw puts the x drawable in the two outer columns and the y drawable
 * in the middle column, all a quarter cell below the hint's slot top.
 */
package com.quadarix.rps;

import app.check.Preconditions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public final class HintView extends View {

    public int cellSize;
    public List hints;

    public HintView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void draw(Canvas canvas) {
        Preconditions.checkNotNullParameter(canvas, "canvas");
        super.draw(canvas);
        if (this.hints != null) {
            Preconditions.checkNotNull(this.hints);
            int i = 0;
            for (Object point : this.hints) {
                Point point2 = (Point) point;
                int i2 = i + 1;
                // Each hint takes 1.5 cells of height. With cellSize 40, hint 2's slot starts at
                // 120 and its drawables span 130 to 170.
                int i3 = ((i * 3) * this.cellSize) / 2;
                int i4 = (this.cellSize / 4) + i3;
                android.graphics.drawable.Drawable drawableX = getResources().getDrawable(point2.getX(), null);
                int i5 = this.cellSize;
                drawableX.setBounds(0, i3 + (i5 / 4), i5, i4 + i5);
                drawableX.draw(canvas);
                int i6 = this.cellSize;
                drawableX.setBounds(i6 * 2, i3 + (i6 / 4), 3 * i6, i4 + i6);
                drawableX.draw(canvas);
                Drawable drawableXDrawable = this.getResources().getDrawable(point2.getY(), null);
                int i7 = this.cellSize;
                drawableXDrawable.setBounds(i7, i4, 2 * i7, i7 + i4);
                drawableXDrawable.draw(canvas);
                i = i2;
            }
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // With no list or an empty one, the superclass measurement stands and cellSize keeps its
        // previous value.
        if (this.hints != null) {
            Preconditions.checkNotNull(this.hints);
            if (!this.hints.isEmpty()) {
                float width = this.getMeasuredWidth() / 3.0F;
                float height = this.getMeasuredHeight();
                // Cell size is the smaller of a third of the width and two thirds of the height
                // per hint. For example, width 300 and height 200 with 2 hints give min(100,
                // 66.7), so 66, and a measured size of 198 by 198.
                int iMin = (int) Math.min(width, height / this.hints.size() * 2 / 3);
                this.cellSize = iMin;
                List hints = this.hints;
                Preconditions.checkNotNull(hints);
                setMeasuredDimension(3 * iMin, (this.cellSize * hints.size() * 3) / 2);
            }
        }
    }

    public final void setHints(List<Point> list) {
        this.hints = list;
        // requestLayout makes the view measure again so that cellSize fits the new hint count.
        requestLayout();
    }

}
