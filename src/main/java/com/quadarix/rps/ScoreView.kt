/*
 * Shows the score as a row of ShapePreviewView children, one per decimal digit, each drawing a
 * shape from Shape.ROTATIONS_10. setScore() splits the number into digits and adds or removes
 * children to match. onMeasure() picks the largest cell size at which each digit fits in 4 cells
 * by 7 with a one-cell gap between digits, and onLayout() places the digits centered.
 */
package com.quadarix.rps

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.ui.ShapePreviewView
import java.util.LinkedList

class ScoreView : ViewGroup {
    var cellSize = 0
    var offsetX = 0
    var offsetY = 0
    var drawable: Drawable? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setScore(0)
        setDrawable(R.drawable.connect)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val c = childCount
        for (i in 0 until c) {
            // Digit i starts 5 cells after the previous one: 4 cells for the glyph and 1 for the
            // gap.
            getChildAt(i).layout(offsetX + i * cellSize * 5, offsetY,
                    offsetX + (i * 5 + 4) * cellSize, offsetY + 7 * cellSize)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With 3 digits there are 14 columns, and in 700 by 140 pixels cellSize is min(50, 20) =
        // 20, offsetX is (700 − 280) / 2 = 210 and offsetY is 0. setScore() always leaves at least
        // one child, so columns is never below 4.
        val columns = childCount * 5 - 1
        cellSize = Math.min(measuredWidth / columns, measuredHeight / 7)
        offsetY = (measuredHeight - cellSize * 7) / 2
        offsetX = (measuredWidth - columns * cellSize) / 2
        measureChildren(View.MeasureSpec.makeMeasureSpec(cellSize * 4, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(cellSize * 7, View.MeasureSpec.EXACTLY))
    }

    fun setDrawable(drawableId: Int) {
        drawable = resources.getDrawable(drawableId, null)
        invalidate()
    }

    fun setScore(score: Long) {
        val numbers = LinkedList<Int>()
        // Zero and negative scores both show a single 0.
        if (score <= 0) {
            numbers.add(0) // score = 0
        } else {
            var remaining = score
            while (remaining > 0) {
                // Inserting at the front keeps the most significant digit first: 305 gives [3, 0,
                // 5].
                numbers.add(0, remaining.toInt() % 10)
                remaining /= 10
            }
        }

        // Remove excessive and add missing ShapePreviewViews
        while (childCount > numbers.size) {
            // Extra children are removed from the end, and missing ones are appended, so the
            // existing views are reused.
            removeViewAt(childCount - 1)
        }
        while (childCount < numbers.size) {
            addView(ShapePreviewView(this, context))
        }

        // Update the ShapePreviewViews with new score
        var i = 0
        for (number in numbers) {
            // Each digit from 0 to 9 selects its shape from ROTATIONS_10.
            val view = getChildAt(i)
            (view as ShapePreviewView).setShape(Shape.ROTATIONS_10[number])
            i++
        }
    }

}
