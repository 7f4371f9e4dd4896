/*
 * End-to-end Robolectric tests that start MainActivity from the launcher intent and drive it. They
 * cover the title menu, the new-game dialog, drag and drop onto the board, clears, the bomb pie,
 * game over, the other dialogs, sound, saving and Play Games sign-in. The helpers build on each
 * other: start launches the activity and idles the main looper, and newGame clicks through the
 * dialog and returns the GameFragment tagged Game. dragShape, dropOne, combo, block and bomb first
 * set cells through Game.cellsOf, then drop a shape, so each move has a known outcome. Every
 * helper that clicks or dispatches idles the looper afterwards, so posted work is finished before
 * the asserts.
 */
package com.quadarix.rps

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import app.dialog.AboutDialogFragment
import app.dialog.AppDialogFragment
import app.dialog.WebDialogFragment
import app.sound.SoundPoolHolder
import app.ui.GameFragment
import app.ui.HintDialog
import app.ui.NewGameDialog
import app.ui.ResetDialog
import app.ui.ShapeView
import com.google.android.gms.internal.games_v2.k_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowToast
import java.io.ObjectInputStream
import quadarix.util.DataMap

/** One test a job, through the app as its start joins it: the manifest's application and the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Looked up on each use; Robolectric supplies the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs all work queued on the main looper, such as posted fragment transactions, so views and
     * dialogs exist before they are looked up.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Launches from the package's launch intent, as the launcher would, and idles after setup so
     * the title fragment's view is ready.
     */
    private fun start(): ActivityController<MainActivity> {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
    }

    private fun button(root: View, text: String): View = findButton(root, text)!!

    /**
     * Depth-first search for a shown Button whose text matches exactly. Hidden subtrees give null,
     * which is how startShowsTitleMenuAndSavedGamePanel checks that Play is absent.
     */
    private fun findButton(v: View, text: String): View? = when {
        !v.isShown -> null
        v is Button && v.text == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findButton(v.getChildAt(it), text) }
        else -> null
    }

    private fun click(v: View) {
        v.performClick()
        idle()
    }

    /**
     * The title menu is the view of titleFragment, not part of the activity layout.
     */
    private fun MainActivity.menuView() = titleFragment.requireView()
    private fun MainActivity.toolbarMenu() = findViewById<Toolbar>(R.id.toolbar).menu
    private fun MainActivity.menuAction(id: Int) = toolbarMenu().performIdentifierAction(id, 0).also { idle() }
    /**
     * Every dialog these tests open is looked up under the tag dialog; returns null when none is
     * showing.
     */
    private fun MainActivity.dialog() = supportFragmentManager.findFragmentByTag("dialog") as DialogFragment?
    private fun MainActivity.board() = supportFragmentManager.findFragmentByTag("Game") as GameFragment

    /**
     * theme and size are spinner positions. Size position 0 gives a board 8 cells a side and
     * position 1 gives 10, as newGameStartsBoardOfChosenThemeAndSize checks.
     */
    private fun newGame(a: MainActivity, theme: Int = 0, size: Int = 0): GameFragment {
        click(button(a.menuView(), "New game"))
        val dialog = a.dialog() as NewGameDialog
        dialog.requireView().findViewById<Spinner>(R.id.theme_spinner).setSelection(theme)
        dialog.requireView().findViewById<Spinner>(R.id.size_spinner).setSelection(size)
        click(dialog.requireView().findViewById(R.id.start_button))
        return a.board()
    }

    /**
     * Child i of the tray layout; newGameStartsBoardOfChosenThemeAndSize expects three.
     */
    private fun slot(f: GameFragment, i: Int = 0) = f.binding.shapesLayout.getChildAt(i) as ShapeView

    /** Touches the source (a tray slot or the pie) and drops its shape with its top-left corner on the cell. */
    private fun drag(f: GameFragment, source: View, col: Int, row: Int): Boolean {
        // ACTION_DOWN on the source starts the drag and sets dragShape, whose shape gives the size
        // used for the drop point.
        source.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        val shape = f.dragShape!!.shape
        val cs = f.board.cellSize
        // Only left and top are used: the cell's corner in board pixels, then mapped into the
        // fragment root's coordinates.
        val corner = Rect(col * cs, row * cs, 0, 0)
        val root = f.requireView() as ViewGroup
        root.offsetDescendantRectToMyCoords(f.board, corner)
        // The drop point sits cs/3 left of the shape's horizontal centre and cs/3 above its bottom
        // edge, so the drop has to snap back to col and row. Example with cs 60 and a two-cell
        // domino at 3,4: x = 180 + 60 − 20 = 220 and y = 240 + 60 − 20 = 280, plus the board's
        // offset in the root.
        fun event(action: Int) = DragEventBuilder.newBuilder().setAction(action)
                .setX((corner.left + shape.cols * cs / 2 - cs / 3).toFloat())
                .setY((corner.top + shape.rows * cs - cs / 3).toFloat()).build()
        // The full started, drop and ended sequence is sent; only the drop's return value says
        // whether the shape was placed.
        root.dispatchDragEvent(event(DragEvent.ACTION_DRAG_STARTED))
        val placed = root.dispatchDragEvent(event(DragEvent.ACTION_DROP))
        root.dispatchDragEvent(event(DragEvent.ACTION_DRAG_ENDED))
        idle()
        return placed
    }

    /** Drops a single cell from slot 0 and returns the value it placed. */
    private fun dropOne(f: GameFragment, col: Int, row: Int, setUp: (Int) -> Unit = {}): Int {
        // Slot 0 is cut down to one cell before setUp runs, so setUp can arrange neighbours around
        // that slot's value.
        val shape = slot(f).shape
        shape.points = arrayOf(Point(0, 0))
        setUp(shape.value)
        assertTrue(drag(f, slot(f), col, row))
        // Cells are indexed [column][row], matching the col and row handed to drag.
        return Game.cellsOf(f.game)[col][row]
    }

    /**
     * One move at the top left with value v: rows 0 and 1 wrap (v w v and u v u) and column 2 wraps (v v w v),
     * a double, a triple and a rainbow clearing 8 cells for 12 points.
     */
    private fun combo(f: GameFragment) {
        // Values are taken mod 3, so v + 1 and v + 2 are always the other two values.
        val shape = slot(f).shape
        // A vertical domino dropped at column 2 fills cells (2,0) and (2,1), closing both row
        // wraps and the column wrap at once.
        shape.points = arrayOf(Point(0, 0), Point(0, 1))
        val v = shape.value
        val c = Game.cellsOf(f.game)
        c[0][0] = v; c[1][0] = (v + 1) % 3
        c[1][1] = (v + 2) % 3; c[3][1] = (v + 2) % 3
        c[2][2] = (v + 1) % 3; c[2][3] = v
        assertTrue(drag(f, slot(f), 2, 0))
    }

    /** Fills the board with one value and places the last cell: nothing clears and no shape fits any more. */
    private fun block(f: GameFragment) {
        // setUp fills every cell with the slot's value and empties only the bottom-right cell,
        // where the single cell then lands.
        val last = f.game.size - 1
        dropOne(f, last, last) { v -> Game.cellsOf(f.game).forEach { it.fill(v) }; Game.cellsOf(f.game)[last][last] = -1 }
    }

    /**
     * Six cells of value 0 in columns 0 to 2 and rows 0 and 1 give the bomb, dropped from the pie
     * at 0,0, something to destroy.
     */
    private fun bomb(f: GameFragment) {
        val c = Game.cellsOf(f.game)
        for (x in 0..2) for (y in 0..1) c[x][y] = 0
        assertTrue(drag(f, f.binding.pieView, 0, 0))
    }

    /** Clicks the menu's sign-in button, then the dialog's (a SignInButton takes clicks on its inner button). */
    private fun signIn(a: MainActivity) {
        // Index 0 is the SignInButton's inner button, which is the child that takes the click.
        click(a.findViewById<ViewGroup>(R.id.sign_in_button).getChildAt(0))
        click((a.dialog() as AppDialogFragment).requireView().findViewById<ViewGroup>(R.id.sign_in_button).getChildAt(0))
    }

    @Test
    fun startShowsTitleMenuAndSavedGamePanel() {
        var c = start()
        var v = c.get().menuView()
        assertEquals("1.3", v.findViewById<TextView>(R.id.version_text).text)
        listOf("New game", "Help").forEach { button(v, it) }
        assertNull(findButton(v, "Play"))
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.sign_in_button).visibility)
        assertEquals(View.GONE, v.findViewById<View>(R.id.game_info).visibility)
        // Giving the activity a game and then pausing it saves the game, so the next start shows
        // the saved-game panel and Play.
        c.get().game = Game(AnimalTheme(), 10)
        c.pause().stop().destroy()
        v = start().get().menuView()
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.game_info).visibility)
        button(v, "Play")
        assertEquals("0", v.findViewById<TextView>(R.id.score_text).text)
        assertEquals("10 × 10", v.findViewById<TextView>(R.id.size_text).text)
        // createdFromResId shows which drawable resource the theme image was made from: the first
        // item of the animal theme.
        assertEquals(R.drawable.bird_cat1, shadowOf(v.findViewById<ImageView>(R.id.theme_image).drawable).createdFromResId)
    }

    @Test
    fun newGameStartsBoardOfChosenThemeAndSize() {
        val a = start().get()
        // Covers every pair of spinner positions; popping the back stack returns to the title
        // before the next round.
        for (theme in 0..1) for (size in 0..1) {
            val f = newGame(a, theme, size)
            assertSame(a.game, f.game)
            assertEquals(8 + 2 * size, f.game.size)
            assertEquals(MainActivity.THEMES[theme].getDrawableId(0), f.game.getThemeItem(0))
            assertEquals(8 + 2 * size, f.board.size)
            assertEquals(3, f.binding.shapesLayout.childCount)
            assertEquals(1, f.binding.scoreView.childCount)
            // The pie drawable is installed as the pie view's background.
            assertSame(f.pie, f.binding.pieView.background)
            a.supportFragmentManager.popBackStackImmediate()
        }
    }

    @Test
    fun playContinuesCurrentGame() {
        val a = start().get()
        val game = newGame(a).game
        // Popping the back stack leaves the game on the activity, so Play reopens that same
        // instance.
        a.supportFragmentManager.popBackStackImmediate()
        click(button(a.menuView(), "Play"))
        assertSame(game, a.board().game)
    }

    @Test
    fun dropPlacesShapeWhereItSnapsAndRefusesOffBoardOrOccupied() {
        val f = newGame(start().get())
        val view = slot(f)
        val domino = arrayOf(Point(0, 0), Point(1, 0))
        // A horizontal domino: dropped at 3,4 it fills (3,4) and (4,4).
        view.shape.points = domino
        val value = view.shape.value
        assertTrue(drag(f, view, 3, 4))
        assertEquals(listOf(value, value), listOf(Game.cellsOf(f.game)[3][4], Game.cellsOf(f.game)[4][4]))
        // After a successful drop the slot receives new points and stays visible with a fresh
        // shape.
        assertNotSame(domino, view.shape.points)
        assertEquals(View.VISIBLE, view.visibility)
        // With the domino restored, 7,0 would put its second cell off the 8-wide board and 2,4
        // would overlap (3,4), so both drops fail and the points are left untouched.
        view.shape.points = domino
        assertFalse(drag(f, view, 7, 0))
        assertFalse(drag(f, view, 2, 4))
        assertSame(domino, view.shape.points)
    }

    @Test
    fun wrappedRunClearsInRowAndColumn() {
        val f = newGame(start().get())
        val c = Game.cellsOf(f.game)
        // clearPlayed empties the shadow pool's record, so only this test's sounds count.
        val sounds = shadowOf(SoundPoolHolder.soundPool).apply { clearPlayed() }
        // Row 2 becomes v, v + 1, v: a wrapped run of three cells, worth 4 points.
        dropOne(f, 2, 2) { v -> c[0][2] = v; c[1][2] = (v + 1) % 3 }
        assertEquals(4L, f.game.score)
        assertTrue(sounds.wasResourcePlayed(R.raw.place))
        // The same wrap down column 5, with v and v + 1 above the drop at row 2.
        dropOne(f, 5, 2) { v -> c[5][0] = v; c[5][1] = (v + 1) % 3 }
        assertEquals(8L, f.game.score)
        // Only these cells were ever set, so after both clears the board is empty; runs this small
        // leave bomb progress at 0.
        assertTrue(c.all { column -> column.all { it == -1 } })
        assertEquals(0, f.game.bombProgress)
    }

    @Test
    fun bigClearsFillThePieAndBombDestroysCells() {
        val f = newGame(start().get())
        // Each combo sets its own cells before dropping, so every one of the sixteen clears 8
        // cells.
        repeat(16) { combo(f) }
        assertEquals(15, f.game.bombProgress)
        assertEquals(1f, f.pie.progress)
        val c = Game.cellsOf(f.game)
        // The test expects a board with no free cell not to count as blocked while the pie is
        // full.
        c.forEach { it.fill(0) }
        assertFalse(f.game.isBlocked)
        c.forEach { it.fill(-1) }
        // A bomb dropped on an empty board is refused and leaves the progress unchanged.
        assertFalse(drag(f, f.binding.pieView, 4, 4))
        assertEquals(15, f.game.bombProgress)
        bomb(f)
        assertTrue(c.all { column -> column.all { it == -1 } })
        // Reset, then the bomb's own six-cell clear counts as a big clear.
        assertEquals(1, f.game.bombProgress)
        // The pie's level follows bombProgress.
        assertEquals(1, f.pie.level)
    }

    @Test
    fun blockedBoardEndsGameAndResetStartsFreshCopy() {
        val a = start().get()
        val f = newGame(a, 1, 1)
        val finished = f.game
        // Ending the game moves it to previousGame, clears game, and saves a DataMap that holds
        // null.
        block(f)
        assertNull(a.game)
        assertSame(finished, a.previousGame)
        assertNull(ObjectInputStream(a.openFileInput("savedgame")).use { (it.readObject() as DataMap).get() })
        // OK on the reset dialog starts a new game with the finished game's size and theme:
        // position 1 for both, which is 10 cells and the animal theme.
        click((a.dialog() as ResetDialog).requireView().findViewById(R.id.ok))
        val fresh = a.board().game
        assertSame(a.game, fresh)
        assertNotSame(finished, fresh)
        assertEquals(listOf(10, R.drawable.bird_cat1, 0L), listOf(fresh.size, fresh.getThemeItem(0), fresh.score))
        block(a.board())
        // Cancelling the game-over dialog instead leaves no game and pops back to the title.
        a.dialog()!!.requireDialog().cancel()
        idle()
        assertNull(a.game)
        assertEquals(0, a.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun hintDialogShowsBeatsPairsAndMoreInfoOpensHelp() {
        val a = start().get()
        newGame(a)
        // Each hint is a Point holding the drawable ids of one beating pair, for theme position 0.
        assertTrue(a.menuAction(R.id.hint))
        val dialog = a.dialog() as HintDialog
        val expected = listOf(Point(R.drawable.ic_stat_a, R.drawable.ic_stat_b), Point(R.drawable.ic_stat_b, R.drawable.ic_stat_c),
                Point(R.drawable.ic_stat_c, R.drawable.ic_stat_a))
        assertEquals(expected, dialog.requireView().findViewById<HintView>(R.id.hint).hints)
        click(dialog.requireView().findViewById(R.id.more_info))
        assertTrue(a.dialog() is WebDialogFragment)
    }

    @Test
    fun helpShowsRulesPageAndOkCloses() {
        val a = start().get()
        click(button(a.menuView(), "Help"))
        val dialog = a.dialog() as WebDialogFragment
        val url = shadowOf(dialog.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertEquals("file:///android_asset/rules.html", url)
        // The rules page is also read straight from assets to check its content.
        assertTrue(app.assets.open("rules.html").use { it.readBytes().decodeToString() }.contains("Rules"))
        click(dialog.requireView().findViewById(R.id.ok))
        assertNull(a.dialog())
    }

    @Test
    fun aboutShowsVersionAndLinkStartsViewIntent() {
        val a = start().get()
        assertTrue(a.menuAction(R.id.about))
        val view = (a.dialog() as AboutDialogFragment).requireView()
        assertEquals("Version 1.3", view.findViewById<TextView>(R.id.version).text)
        click(view.findViewById(R.id.link))
        // The link's intent is taken from the application shadow's record of started activities.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse(a.getString(R.string.about_link)), intent.data)
    }

    @Test
    fun soundToggleFlipsIconAndIsRestoredAtNextStart() {
        val c = start()
        // The sound item's icon resource tells muted apart from unmuted.
        fun icon() = shadowOf(c.get().toolbarMenu().findItem(R.id.sound).icon).createdFromResId
        assertEquals(R.drawable.ic_volume_on_holo_light, icon())
        c.get().menuAction(R.id.sound)
        assertTrue(SoundPoolHolder.isMuted)
        assertEquals(R.drawable.ic_volume_off_holo_light, icon())
        c.pause().stop().destroy()
        // Clearing the static flag shows that the next start reads muting back from storage, not
        // from memory.
        SoundPoolHolder.isMuted = false
        val next = start().get()
        assertTrue(SoundPoolHolder.isMuted)
        assertEquals(R.drawable.ic_volume_off_holo_light, shadowOf(next.toolbarMenu().findItem(R.id.sound).icon).createdFromResId)
        val sounds = shadowOf(SoundPoolHolder.soundPool).apply { clearPlayed() }
        val f = newGame(next)
        // A scoring clear while muted must not play the place sound.
        dropOne(f, 2, 0) { v -> Game.cellsOf(f.game)[0][0] = v; Game.cellsOf(f.game)[1][0] = (v + 1) % 3 }
        assertEquals(4L, f.game.score)
        assertFalse(sounds.wasResourcePlayed(R.raw.place))
    }

    @Test
    fun gameIsSavedOnPauseRestoredOnStartAndDamagedSaveGivesNoGame() {
        val c = start()
        val f = newGame(c.get())
        // One placed cell gives the saved game a state to compare after the restart.
        dropOne(f, 0, 0)
        c.pause().stop().destroy()
        val restored = start().get().game!!
        assertEquals(listOf(f.game.score, f.game.size), listOf(restored.score, restored.size))
        // Overwriting the save with bytes that are not a serialized object makes the next start
        // show the error toast and start with no game.
        app.openFileOutput("savedgame", 0).use { it.write("damaged".toByteArray()) }
        val a = start().get()
        assertNull(a.game)
        assertEquals(a.getString(R.string.error_opening, "savedgame"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signInDialogSignsInHidesButtonAndShowsAchievements() {
        val a = start().get()
        assertFalse(a.signedIn)
        assertFalse(a.toolbarMenu().findItem(R.id.achievements).isVisible)
        signIn(a)
        assertTrue(a.signedIn)
        assertNull(a.dialog())
        // After sign-in the button is INVISIBLE rather than GONE, and the achievements and
        // leaderboards items appear.
        assertEquals(View.INVISIBLE, a.findViewById<View>(R.id.sign_in_button).visibility)
        assertTrue(a.toolbarMenu().findItem(R.id.leaderboards).isVisible)
    }

    @Test
    fun achievementsAndLeaderboardsStartTheirIntentsForResult() {
        val a = start().get()
        signIn(a)
        for ((item, action) in listOf(R.id.achievements to "VIEW_ACHIEVEMENTS", R.id.leaderboards to "VIEW_LEADERBOARDS")) {
            a.menuAction(item)
            val started = shadowOf(a).nextStartedActivityForResult
            // Both screens are started for result with the same request code.
            assertEquals(51714, started.requestCode)
            assertEquals("com.google.android.gms.games.$action", started.intent.action)
        }
    }

    @Test
    fun achievementsAndScoreReachPlayGamesOnlyWhileSignedIn() {
        val a = start().get()
        // The test reads unlocked achievements and best scores from the object returned here for
        // the app.
        val games = k_2.a(app)
        for (signedIn in listOf(false, true)) {
            if (signedIn) signIn(a)
            val f = newGame(a)
            // Combos until 1000 points, then a bomb, then a block. This earns the double, triple,
            // rainbow, bomb and thousand-point achievements and ends the game with a score.
            while (f.game.score < 1000) combo(f)
            bomb(f)
            block(f)
            val score = a.previousGame!!.score
            // Cancelling the game-over dialog returns to the title, so the next round's newGame
            // can find the New game button.
            a.dialog()!!.requireDialog().cancel()
            idle()
            // While signed out, the game reports neither achievements nor a score.
            if (!signedIn) {
                assertTrue(games.unlockedAchievements().isEmpty())
                assertNull(games.bestScore(a.getString(R.string.title_1_game_small)))
                continue
            }
            val ids = listOf(R.string.achievement_the_double, R.string.achievement_the_triple, R.string.achievement_rainbow,
                    R.string.achievement_the_bomb_destroyer, R.string.achievement_thousand_points)
            assertEquals(ids.map { a.getString(it) }.toSet(), games.unlockedAchievements())
            // The score is filed under the leaderboard title for theme position 0 at size 8.
            assertEquals(score, games.bestScore(a.getString(R.string.title_1_game_small)))
        }
    }
}
