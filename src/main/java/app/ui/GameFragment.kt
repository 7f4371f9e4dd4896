/*
 * Hosts one game in which shapes are dragged onto a board. The Game arrives serialized in the
 * fragment arguments or the saved state, is linked back to this fragment, and is saved again under
 * the same key so that it survives recreation. onCreateView binds the required child views.
 * onViewCreated then fills them with the score, a pie drawable for bomb progress, a GameBoardView
 * and three ShapeViews. dragShape must be set before drag events arrive, because onDrag reads it
 * on every event, turns a drop into a board cell and hands placement to the game.
 */
package app.ui

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.OnDragListener
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.emoji.GameBinding
import app.progress.CircularProgressDrawable
import com.quadarix.rps.Game
import com.quadarix.rps.R
import com.quadarix.rps.ScoreView
import quadarix.progress.ColorMap

class GameFragment : Fragment(), OnDragListener, ClickListener {

    internal lateinit var game: Game

    /**
     * Set only by onCreateView, so reading binding before then throws because the lateinit field
     * is uninitialized.
     */
    private lateinit var _binding: GameBinding

    val binding: GameBinding
        get() = _binding

    internal lateinit var pie : CircularProgressDrawable

    internal lateinit var board: GameBoardView
    /**
     * Must be non-null whenever a drag event reaches onDrag, which dereferences it with !!.
     */
    @JvmField internal var dragShape: ShapeHost? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // Saved state wins over the arguments, so after recreation the game written by
        // onSaveInstanceState is used; with neither bundle present the fragment cannot start.
        val bundle = savedInstanceState ?: arguments ?: throw IllegalStateException("Fragment ${this@GameFragment} does not have any arguments.")
        game = bundle.getSerializable(GAME) as Game
        game.fragment = this
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_game, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.hint -> {
            // Valid cells are computed when the item is tapped, so the dialog reflects the current
            // board.
            val hints = game.getValidCells()
            HintDialog(hints).show(parentFragmentManager, "dialog")
            true
        }
        else -> false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(GAME, game)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_game, container, false)
        // Look up each required child; the id of the first missing one ends up in the exception
        var id = R.id.board_layout
        val boardLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (boardLayout != null) {
            id = R.id.pie_view
            val pieView = ViewBindings.findChildViewById<ImageView>(view, id)
            if (pieView != null) {
                id = R.id.shapes_layout
                val shapesLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (shapesLayout != null) {
                    id = R.id.score_view
                    val scoreView = ViewBindings.findChildViewById<ScoreView>(view, id)
                    if (scoreView != null) {
                        // The cast requires the layout root to be a LinearLayout; any other root
                        // type throws ClassCastException.
                        val root = view as LinearLayout
                        val gameBinding = GameBinding()
                        gameBinding.boardLayout = boardLayout
                        gameBinding.pieView = pieView
                        gameBinding.shapesLayout = shapesLayout
                        gameBinding.scoreView = scoreView
                        _binding = gameBinding
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The whole fragment view receives drags, so drop positions start in its coordinates and
        // are later offset into the board's.
        view.setOnDragListener(this)
        run {
            val binding = binding
            val score = game.score
            with(binding.scoreView) {
                setScore(score)
                setDrawable(game.getCurrentColor())
            }

            // Stops at 0, 1/3, 2/3 and 1 map to red, an ARGB literal, yellow and green.
            val map = ColorMap()
            map.put(0f, Color.RED)
            map.put(0.33333334f, 0xffffa500L.toInt())
            map.put(0.6666667f, Color.YELLOW)
            map.put(1f, Color.GREEN)

            pie = CircularProgressDrawable()
            pie.colorMap = map
            pie.updateProgress()
            pie.maxLevel = 15
            pie.updateProgress()

            pie.setLevel(game.bombProgress)
            val pieLayer = pie
            val pieView = binding.pieView
            pieView.background = pieLayer
            pieView.setOnTouchListener(TrayTouchListener(this))
        }

        board = GameBoardView(requireContext(), game)
        binding.boardLayout.addView(board)

        // weightedLayoutParams is a single companion object shared by every ShapeView added with
        // it; width 0 with weight 1 splits the row equally among them.
        weightedLayoutParams.setMargins(16, 0, 16, 0)

        for (i in 0..2) {
            val shape = ShapeView(this, requireContext(), game.getShape(i))
            binding.shapesLayout.addView(shape, weightedLayoutParams)
        }
    }

    override fun onDrag(v: View, event: DragEvent): Boolean {
        // Read before the switch, so even ACTION_DRAG_STARTED throws if dragShape is null.
        val shape = dragShape!!.shape
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                // Returning true on start keeps this view receiving the rest of the drag,
                // including the drop.
                return true
            }
            DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DRAG_EXITED -> {
            }
            DragEvent.ACTION_DROP -> {
                val x = event.x
                val y = event.y

                val cellSize = board.cellSize

                val rect = Rect()

                // The corner sits half the shape's width left of the finger and its full height
                // above, nudged back a third of a cell: cellSize 30, a 3-by-2 shape at x 200, y
                // 300 gives left 200 - 45 + 10 = 165, top 300 - 60 + 10 = 250.
                rect.left = x.toInt() - shape.cols * cellSize / 2 + cellSize / 3
                rect.top = y.toInt() - shape.rows * cellSize + cellSize / 3

                (view as ViewGroup?)!!.offsetRectIntoDescendantCoords(board, rect)

                // A drop snaps only when the corner lies in the first two thirds of a cell. With
                // cellSize 30 the limit is 20, so left 165 gives r = 15, which is accepted as
                // column 5.
                // Left of or above the board, the cell and remainder are floored, so left -15
                // gives column -1 with r = 15, which the game refuses.
                val r = rect.left.mod(cellSize)
                val t = rect.top.mod(cellSize)

                // Integer division, so cellSize 31 gives 62 / 3 = 20.
                val limit = 2 * cellSize / 3;

                if(r < limit && t < limit) {
                    val column = rect.left.floorDiv(cellSize)
                    val row = rect.top.floorDiv(cellSize)

                    // A drop outside the snap zone skips the game and falls through to return
                    // false.
                    return game.place(column, row, shape)
                }
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // show() runs on every drag end, whether or not the drop placed the shape.
                dragShape!!.show()
                return true
            }
        }
        return false
    }

    companion object {

        /**
         * Bundle key shared by the arguments and the saved state.
         */
        internal const val GAME = "GAME"

        internal val weightedLayoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
    }
}
