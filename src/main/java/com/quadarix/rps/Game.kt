/*
 * Keeps the state of one game: a square grid of cells indexed [x][y], where -1 is empty and other
 * values are theme indices, plus three playable shapes, a move counter, a bomb meter and the
 * score. place() carries out one move. It checks the position with canPlace(), then either drops a
 * shape or, for an empty shape, clears the occupied cells under it. ColumnCells and RowCells look
 * for matches, and cleared cells are animated and emptied. The score and the attached GameFragment
 * are then updated, and when isBlocked turns true the game ends. The fragment field is not
 * serialized, so after a game is read back it must be assigned before place() runs.
 */
package com.quadarix.rps

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.widget.ImageView
import com.google.android.gms.internal.games_v2.f
import com.google.android.gms.internal.games_v2.k_2
import com.google.android.gms.internal.games_v2.t_2
import com.google.android.gms.internal.games_v2.v_2
import com.google.android.gms.internal.games_v2.w_2
import app.sound.SoundPoolHolder
import app.ui.ClickListener
import app.ui.ColumnCells
import app.ui.GameFragment
import app.ui.ResetDialog
import app.ui.RowCells
import app.ui.ViewRemovingListener
import java.io.Serializable

class Game(private val theme: Theme, val size: Int) : Serializable {
    /**
     * Indexed [x][y]. Any value of 0 or more is a theme index copied from shape.value, so every
     * occupancy test here is a check for >= 0.
     */
    private val cells: Array<IntArray>
    /**
     * getCurrentColor() uses moves modulo drawableCount: with 7 moves and 3 drawables it picks
     * theme index 1.
     */
    private var moves: Int
    /**
     * Left out of serialization, so it is not set on a read-back game. place() casts it to
     * GameFragment, so it must be a GameFragment and must be assigned before the first move, or
     * lateinit access throws.
     */
    @Transient
    lateinit var fragment: ClickListener
    /**
     * A played shape is re-rolled in place by randomize() rather than replaced, so getShape()
     * indices 0 to 2 always refer to the same objects.
     */
    private val shapes: Array<Shape>
    /**
     * Ranges from 0 to 15. It rises by one per move that clears more than four cells, keeps
     * isBlocked false once it reaches 5, and returns to 0 when an empty shape is used.
     */
    var bombProgress: Int
        private set
    var score: Long = 0
        private set

    enum class State {
        OPEN, WRAP, CLOSE, REWRAP
    }

    init {
        moves = 0
        bombProgress = 0
        cells = Array(size) { IntArray(size) }
        for (y in cells.indices) {
            for (x in cells.indices) {
                cells[y][x] = -1
            }
        }
        shapes = Array(3) { Shape(theme) }
        for (i in shapes.indices) {
            shapes[i] = Shape(theme)
        }
    }

    /**
     * Requires the shape's bounding box to fit on the board with its upper-left at (x, y); for
     * example, a box 3 cols by 2 rows on a size-8 board fits for x 0..5 and y 0..6. An empty shape
     * skips the occupancy test and may cover filled cells, because that is what it clears.
     */
    fun canPlace(x: Int, y: Int, shape: Shape): Boolean {
        if (x < 0 || y < 0 || x + shape.cols > size || y + shape.rows > size) {
            return false
        }
        if (!shape.isEmpty) {
            for (p in shape.points) {
                if (cells[p.x + x][p.y + y] >= 0) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Returns false when canPlace() rejects the spot or when an empty shape covers no filled cell;
     * otherwise it returns true.
     */
    fun place(x: Int, y: Int, shape: Shape): Boolean {
        // Shape can be placed at "Shape[0,0]", move upper-left of shape to specified position (x,y)
        if (!canPlace(x, y, shape)) {
            return false
        }
        moves++
        var points = 0
        // A cell listed twice is still emptied only once, because the clearing loop skips any cell
        // that is already -1.
        val clears: MutableSet<Point> = HashSet()
        val sound: Int
        // An empty shape acts as a bomb: it writes nothing, scores one point per filled cell under
        // its points and marks those cells for clearing.
        if (shape.isEmpty) {
            sound = R.raw.destroy
            for (p in shape.points) {
                if (cells[x + p.x][y + p.y] >= 0) {
                    clears.add(Point(x + p.x, y + p.y))
                    points++
                }
            }
            if (points == 0) {
                return false
            }
            // Six or more hit cells lead to the bomb-destroyer string, but only while the activity
            // is signed in; if t_2.c is false, that branch throws.
            if (points >= 6) {
                val activity = (fragment as GameFragment).context as MainActivity
                if (activity.signedIn) {
                    if (!t_2.c) {
                        throw IllegalStateException("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.")
                    }
                    val application = t_2.a()
                    val info = activity.getString(R.string.achievement_the_bomb_destroyer)
                    f(k_2.a(application), 0).b(v_2(info))
                }
            }
            // Using a bomb spends the whole meter and resets the pie display to level 0.
            bombProgress = 0
            (fragment as GameFragment).pie.setLevel(0)
        } else {
            sound = R.raw.place
            val clearedColumns: MutableSet<Int> = HashSet()
            val clearedRows: MutableSet<Int> = HashSet()
            val drawables: MutableSet<Any> = HashSet()
            // Each covered cell gets the shape's value. Its y goes into clearedColumns and its x
            // into clearedRows, so only the lines this move touched are scanned.
            for (p in shape.points) {
                cells[x + p.x][y + p.y] = shape.value
                clearedColumns.add(y + p.y)
                clearedRows.add(x + p.x)
                points++
            }
            // Each ColumnCells with a match adds its cells from start up to end (end excluded)
            // along x at that y, scores that count and records its start cell in drawables; start
            // 2 and end 6 add four points.
            var clearedColumnCount = 0
            for (column in clearedColumns) {
                val cell = ColumnCells(this, column)
                if (cell.hasMatch()) {
                    drawables.add(cell.cellAt(cell.start))
                    for (index in cell.start until cell.end) {
                        clears.add(Point(index, column))
                    }
                    points += cell.end - cell.start
                    clearedColumnCount++
                }
            }
            // The same pass for RowCells, along y at a fixed x.
            var clearedRowCount = 0
            for (row in clearedRows) {
                val cell = RowCells(this, row)
                if (cell.hasMatch()) {
                    drawables.add(cell.cells[cell.start])
                    for (index in cell.start until cell.end) {
                        clears.add(Point(row, index))
                    }
                    points += cell.end - cell.start
                    clearedRowCount++
                }
            }
            // Two or more matched lines of one kind qualify for the_double, at least one of each
            // kind qualifies for the_triple, and start cells with at least two distinct values
            // qualify for rainbow.
            if (clearedColumnCount > 1 || clearedRowCount > 1) {
                val activity = (fragment as GameFragment).context as MainActivity
                if (activity.signedIn) {
                    if (!t_2.c) {
                        throw IllegalStateException("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.")
                    }
                    val application = t_2.a()
                    val info = activity.getString(R.string.achievement_the_double)
                    f(k_2.a(application), 0).b(v_2(info))
                }
            }
            if (clearedColumnCount > 0 && clearedRowCount > 0) {
                val activity = (fragment as GameFragment).context as MainActivity
                if (activity.signedIn) {
                    if (!t_2.c) {
                        throw IllegalStateException("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.")
                    }
                    val application = t_2.a()
                    val info = activity.getString(R.string.achievement_the_triple)
                    f(k_2.a(application), 0).b(v_2(info))
                }
            }
            if (drawables.size > 1) {
                val activity = (fragment as GameFragment).context as MainActivity
                if (activity.signedIn) {
                    if (!t_2.c) {
                        throw IllegalStateException("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.")
                    }
                    val application = t_2.a()
                    val info = activity.getString(R.string.achievement_rainbow)
                    f(k_2.a(application), 0).b(v_2(info))
                }
            }
            // Re-rolling the played shape gives that slot a new piece.
            shape.randomize(theme)
        }
        // Sound and animation happen only when something is cleared, so a placement with no match
        // is silent.
        if (clears.isNotEmpty()) {
            if (!SoundPoolHolder.isMuted) {
                // Play the sound on the next slot of the stream ring
                val index = SoundPoolHolder.streamIndex
                val pool = SoundPoolHolder.soundPool
                val sounds = SoundPoolHolder.soundMap
                // Sound ids are cached by resource id; onCreate preloads both, and a missing one
                // is loaded and cached here. The ring has five slots, so after index 4 it wraps
                // back to 0.
                var soundId = sounds[sound]
                if (soundId == null) {
                    soundId = pool.load(SoundPoolHolder.context, sound, 1)
                    sounds[sound] = soundId
                }
                val streamId = pool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f)
                SoundPoolHolder.streamIdArray[index] = streamId
                SoundPoolHolder.streamIndex = (SoundPoolHolder.streamIndex + 1) % 5
            }
            for (position in clears) {
                // The cell's drawable is read through getCellItem before the cell is set to -1 at
                // the end of this block, so that order must stay.
                if (cells[position.x][position.y] >= 0) {
                    // Shrink a copy of the cleared cell on the board until it disappears
                    val board = (fragment as GameFragment).board
                    val view = ImageView(board.context)
                    view.setImageResource(board.game.getCellItem(position.x, position.y))
                    board.addView(view)
                    val cellSize = board.cellSize
                    // The copy is laid out by hand over its square; cell (2,3) with cellSize 40
                    // spans x 80..120 and y 120..160.
                    view.layout(cellSize * position.x, cellSize * position.y,
                            (position.x + 1) * cellSize, (position.y + 1) * cellSize)
                    val animation = AnimatorSet()
                    animation.play(ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f))
                    animation.play(ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.0f))
                    animation.addListener(ViewRemovingListener(board, view))
                    animation.setDuration(600L).start()
                    cells[position.x][position.y] = -1
                }
            }
        }
        // Clearing five or more cells in one move adds one to the meter, up to 15.
        if (clears.size > 4 && bombProgress < 15) {
            bombProgress++
            (fragment as GameFragment).pie.setLevel(bombProgress)
        }
        // For example, a three-cell shape that completes a four-cell column match scores 3 + 4 =
        // 7, because shape cells inside the match are counted again.
        score += points.toLong()
        val board = fragment as GameFragment
        // Computed after clearing and after the meter update, so both the freed space and a newly
        // usable bomb are taken into account.
        val blocked = isBlocked
        val scoreView = board.binding.scoreView
        scoreView.setScore(score)
        scoreView.setDrawable(board.game.getCurrentColor())
        board.board.invalidate()
        if (blocked) {
            // No move left: store the finished game, submit the score and offer a new game
            val activity = board.context as MainActivity
            if (score >= 1000L && activity.signedIn) {
                if (!t_2.c) {
                    throw IllegalStateException("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.")
                }
                val application = t_2.a()
                val info = activity.getString(R.string.achievement_thousand_points)
                f(k_2.a(application), 0).b(v_2(info))
            }
            // The leaderboard title comes from the activity's game before that field is set to
            // null. saveGame() then writes the save with no current game.
            val finished = activity.game!!
            val leaderboard = finished.titleResId
            activity.previousGame = activity.game
            activity.game = null
            activity.saveGame()
            if (activity.signedIn) {
                if (!t_2.c) {
                    throw IllegalStateException("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.")
                }
                val application = t_2.a()
                f(k_2.a(application), 0).b(w_2(activity.getString(leaderboard), score))
            }
            // The reset dialog opens last, after the state has been saved.
            ResetDialog().show(board.parentFragmentManager, "dialog")
        }
        return true
    }

    // True when no bomb is ready and none of the shapes fits on the board.
    val isBlocked: Boolean
    get() {
        // Player still have bombs to use
        if (bombProgress >= 5) {
            return false
        }
        // At least one shape is fitable on the board?
        for (shape in shapes) {
            // Every top-left position of every shape is tried, up to 3 × size² checks; canPlace()
            // turns away boxes that stick out past the edge.
            for (x in 0 until size) {
                for (y in 0 until size) {
                    if (canPlace(x, y, shape)) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Lists each ordered pair of drawable ids for which theme.beats(from, to) holds, with the
     * winner in x and the loser in y. If each of three drawables beats exactly one other, the list
     * has three pairs.
     */
    fun getValidCells(): ArrayList<Point> {
        val ret = ArrayList<Point>()
        for (from in 0 until theme.drawableCount) {
            for (to in 0 until theme.drawableCount) {
                if (theme.beats(from, to)) {
                    ret.add(Point(theme.getDrawableId(from), theme.getDrawableId(to)))
                }
            }
        }
        return ret
    }

    fun getCurrentColor(): Int {
        return theme.getDrawableId(moves % theme.drawableCount)
    }

    fun getThemeItem(index: Int): Int {
        return theme.getDrawableId(index)
    }

    fun getCellItem(x: Int, y: Int): Int {
        return theme.getDrawableId(cells[x][y])
    }

    /**
     * Also names the leaderboard when a game ends. Three drawables on a size-8 board give
     * title_1_game_small, and four on size 10 give title_2_game_large. Any other pairing returns
     * 0.
     */
    val titleResId: Int
        get() {
            val themeCount = theme.drawableCount
            if (themeCount == 3) {
                if (size == 8) {
                    return R.string.title_1_game_small
                }
                if (size == 10) {
                    return R.string.title_1_game_large
                }
            }
            if (themeCount == 4) {
                if (size == 8) {
                    return R.string.title_2_game_small
                }
                if (size == 10) {
                    return R.string.title_2_game_large
                }
            }
            return 0
        }

    fun getShape(index: Int): Shape {
        return shapes[index]
    }

    /**
     * Starts a fresh game with the same theme and size: cells, shapes, moves, meter and score are
     * not carried over.
     */
    fun copy(): Game {
        return Game(theme, size)
    }

    companion object {
        /**
         * Must match the value in a stored stream for that stream to be read back as this class.
         */
        private const val serialVersionUID: Long = -6040651802678258962L

        /** The game's theme, for the Java line scanners. */
        @JvmStatic
        fun themeOf(game: Game): Theme = game.theme

        /** The game's cells, indexed [x][y], for the Java line scanners. */
        @JvmStatic
        fun cellsOf(game: Game): Array<IntArray> = game.cells
    }
}
