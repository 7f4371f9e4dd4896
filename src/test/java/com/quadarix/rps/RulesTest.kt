/*
 * Robolectric unit tests for the game's rules and some small views. They check run detection in a
 * line of cells, which value beats which in each theme, where a shape may be placed, and which
 * leaderboard title a game gets. They also check packed shape decoding, the digits of the score
 * view, how the pie drawable maps a level to progress and colour, and the hint view's cell size.
 * Each test builds its objects directly, with no activity, and sets cells through Game.cellsOf,
 * where -1 is an empty cell.
 */
package com.quadarix.rps

import android.graphics.Color
import android.view.View.MeasureSpec
import app.api.KeyMapper
import app.progress.CircularProgressDrawable
import app.ui.RowCells
import app.ui.ShapePreviewView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import quadarix.progress.ColorMap

/** The rules the game's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /** The match [start, end) that a line of cells holds, or null. */
    private fun scan(vararg line: Int): List<Int>? {
        // Builds a game as wide as the line, replaces its first cell array with the line, and
        // scans it with RowCells index 0.
        val game = Game(StandardTheme(), line.size)
        Game.cellsOf(game)[0] = line
        val row = RowCells(game, 0)
        return if (row.hasMatch()) listOf(row.start, row.end) else null
    }

    private fun shape(vararg points: Point) = Shape().apply { this.points = arrayOf(*points) }

    @Test
    fun rowScannerFindsWrappedRuns() {
        // A run starts at a value, takes in values it beats, and closes when the same value comes
        // back: 0 1 0 gives [0, 3) and 0 1 1 1 0 gives [0, 5).
        assertEquals(listOf(0, 3), scan(0, 1, 0, -1, -1))
        assertEquals(listOf(0, 5), scan(0, 1, 1, 1, 0, -1))
        // A chain (0 beats 1 beats 2) moves the run on to the last wrap.
        assertEquals(listOf(1, 4), scan(0, 1, 2, 1, -1))
        // A rewrap extends the run when it closes again, and ends it where it doesn't.
        assertEquals(listOf(0, 5), scan(0, 1, 0, 1, 0, -1))
        assertEquals(listOf(0, 3), scan(0, 1, 0, 1, 2))
        // Leading empty cells are skipped: 2 0 2 gives [2, 5).
        assertEquals(listOf(2, 5), scan(-1, -1, 2, 0, 2))
        // An empty cell before the run closes leaves no match, and 1 0 1 has none because 1 does
        // not beat 0.
        assertNull(scan(0, 1, 1, -1, 0))
        assertNull(scan(1, 0, 1, -1, -1))
    }

    @Test
    fun themeBeatsTheNextIdAndMapsSpecialIds() {
        val standard = StandardTheme()
        // In the standard theme, 2 beats 0 as the values wrap round; in AnimalTheme the wrap runs
        // from 3 to 0, so 2 does not beat 0 there.
        assertTrue(standard.beats(2, 0))
        assertFalse(standard.beats(0, 2))
        assertFalse(standard.beats(-1, 0))
        assertTrue(AnimalTheme().beats(3, 0))
        assertFalse(AnimalTheme().beats(2, 0))
        // -1 maps to the unknown icon, and an id past the theme's values maps to the empty icon.
        assertEquals(R.drawable.ic_stat_unknown, standard.getDrawableId(-1))
        assertEquals(R.drawable.ic_stat_empty, standard.getDrawableId(99))
        assertEquals(R.drawable.ic_stat_b, standard.getDrawableId(1))
    }

    @Test
    fun canPlaceKeepsShapesOnTheBoardAndOffOccupiedCells() {
        val game = Game(StandardTheme(), 8)
        val across = shape(Point(0, 0), Point(1, 0))
        val down = shape(Point(0, 0), Point(0, 1))
        // canPlace takes the top-left column and row: across at 6,7 still fits an 8 board, but at
        // 7,0 its second cell falls off.
        assertTrue(game.canPlace(6, 7, across))
        assertFalse(game.canPlace(7, 0, across))
        assertFalse(game.canPlace(0, 7, down))
        assertFalse(game.canPlace(-1, 0, across))
        assertFalse(game.canPlace(0, -1, across))
        Game.cellsOf(game)[3][3] = 0
        assertFalse(game.canPlace(2, 3, across))
        assertTrue(game.canPlace(2, 2, Shape(2)))
    }

    @Test
    fun titleResIdNamesTheLeaderboardOfThemeAndSize() {
        assertEquals(R.string.title_1_game_small, Game(StandardTheme(), 8).titleResId)
        assertEquals(R.string.title_1_game_large, Game(StandardTheme(), 10).titleResId)
        assertEquals(R.string.title_2_game_small, Game(AnimalTheme(), 8).titleResId)
        assertEquals(R.string.title_2_game_large, Game(AnimalTheme(), 10).titleResId)
        // Sizes other than 8 and 10 have no title and give 0.
        assertEquals(0, Game(AnimalTheme(), 12).titleResId)
    }

    @Test
    fun keyMapperDecodesPackedShapesRowByRow() {
        // toInt keeps the bit pattern of the unsigned-looking literal as a negative Int.
        assertEquals(listOf(Point(0, 0), Point(1, 0)), KeyMapper.toPoints(KeyMapper(14), 0xC0000000.toInt()).toList())
        // Draws digit shape 1 on a 4 by 7 grid, with rows separated by spaces, to check the
        // row-by-row order.
        val one = (0 until 7).joinToString(" ") { y -> (0 until 4).joinToString("") { x -> if (Point(x, y) in Shape.ROTATIONS_10[1]) "#" else "." } }
        assertEquals("..#. .##. #.#. ..#. ..#. ..#. ####", one)
    }

    @Test
    fun scoreViewShowsOneDigitShapePerDigit() {
        val view = ScoreView(context, null)
        // Each digit becomes a ShapePreviewView holding that digit's shape from ROTATIONS_10.
        view.setScore(305)
        assertEquals(listOf(3, 0, 5).map { Shape.ROTATIONS_10[it].toList() },
                (0 until view.childCount).map { (view.getChildAt(it) as ShapePreviewView).shape.points.toList() })
        // A negative score shows a single 0.
        view.setScore(-4)
        assertEquals(1, view.childCount)
        assertEquals(Shape.ROTATIONS_10[0].toList(), (view.getChildAt(0) as ShapePreviewView).shape.points.toList())
    }

    @Test
    fun pieMapsLevelToProgressAndColour() {
        val pie = CircularProgressDrawable()
        // Level 5000 gives half progress, so the default maximum is 10000; the default colour is
        // opaque blue.
        pie.setLevel(5000)
        assertEquals(0.5f, pie.progress)
        assertEquals(0xFF0000FF.toInt(), pie.color)
        pie.colorMap = ColorMap().apply { put(0f, Color.RED); put(0.5f, Color.YELLOW); put(1f, Color.GREEN) }
        // Progress is level over maxLevel, clamped to 0..1: 5 of 15 is a third, 20 gives 1 and -1
        // gives 0. The colour is the map entry with the highest key not above the progress, so 2/3
        // gives yellow.
        pie.maxLevel = 15
        for ((level, progress, colour) in listOf(Triple(5, 1 / 3f, Color.RED), Triple(10, 2 / 3f, Color.YELLOW),
                Triple(20, 1f, Color.GREEN), Triple(-1, 0f, Color.RED))) {
            pie.setLevel(level)
            assertEquals(progress, pie.progress)
            assertEquals(colour, pie.color)
        }
        // A zero maximum gives 0 progress for any level.
        pie.maxLevel = 0
        pie.setLevel(3)
        assertEquals(0f, pie.progress)
    }

    @Test
    fun hintViewSizesCellsToFitItsHints() {
        val view = HintView(context, null)
        val spec = { size: Int -> MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY) }
        // With no hints the cell size is 0 and the view takes exactly the sizes offered.
        view.setHints(listOf())
        view.measure(spec(300), spec(400))
        assertEquals(listOf(0, 300, 400), listOf(view.cellSize, view.measuredWidth, view.measuredHeight))
        // With two hints, cells are 100 pixels in a 300-wide view, and the height drops to 300
        // rather than the 400 offered.
        view.setHints(listOf(Point(1, 2), Point(2, 1)))
        view.measure(spec(300), spec(400))
        assertEquals(listOf(100, 300, 300), listOf(view.cellSize, view.measuredWidth, view.measuredHeight))
    }
}
