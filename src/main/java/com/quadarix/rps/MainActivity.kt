/*
 * Hosts the game screens. On creation it preloads sounds, restores the mute flag and the last
 * saved Game from the private file savedgame, and shows the menu fragment. game holds the game in
 * progress and is null when there is none. showGameFragment() passes it to a new GameFragment, and
 * saveGame() writes it out on every pause and when Game.place() ends a game. The sound menu item
 * toggles and stores the shared mute flag, and the achievements group is shown only while signed
 * in.
 */
package com.quadarix.rps

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import quadarix.util.DataMap
import app.dialog.WebDialogFragment
import app.games.GamesActivity
import app.sound.SoundPoolHolder
import app.ui.GameFragment
import app.ui.MenuFragment
import app.ui.NewGameDialog
import java.io.FileNotFoundException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class MainActivity : GamesActivity() {
    lateinit var titleFragment: MenuFragment

    /**
     * Game.place() moves this into previousGame and sets it to null when a game ends.
     */
    var game: Game? = null
    var previousGame: Game? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)

        // Initialize all sounds.
        SoundPoolHolder.context = this
        // Preloading fills soundMap, so Game.place() normally finds an id without loading one
        // during play.
        for (soundId in intArrayOf(R.raw.destroy, R.raw.place)) {
            SoundPoolHolder.soundMap[soundId] =
                    SoundPoolHolder.soundPool.load(SoundPoolHolder.context, soundId, 1)
        }

        // Restore the mute setting.
        SoundPoolHolder.isMuted = getPreferences(MODE_PRIVATE)
                .getBoolean("muted", false)
        // When muted, any ids still held in the five-slot stream ring are stopped.
        if (SoundPoolHolder.isMuted) {
            for (streamId in SoundPoolHolder.streamIdArray) {
                SoundPoolHolder.soundPool.stop(streamId)
            }
        }

        // Start menu fragment or fetch it if app already run.
        val fragment = supportFragmentManager.findFragmentByTag("title") as MenuFragment?
        if (fragment == null) {
            // Reusing the fragment tagged title keeps a second menu from being stacked on top when
            // the activity is recreated.
            titleFragment = MenuFragment()
            replaceFragment(titleFragment, "title", false)
        } else {
            titleFragment = fragment
        }

        // Use the toolbar as the action bar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
            if (toolbar != null) {
                toolbar.setBackInvokedCallbackEnabled(true)
            }

        // Restore the saved game from file
        val gameMap: DataMap? = try {
            // The object read is cast to DataMap. A missing file means nothing has been saved and
            // passes silently. Any other failure, such as a damaged stream or a different class,
            // shows a toast and also gives null.
            ObjectInputStream(openFileInput("savedgame")).use { DataMap::class.java.cast(it.readObject()) }
        } catch (ignored: FileNotFoundException) {
            // No game has been saved yet
            null
        } catch (ex: Exception) {
            Toast.makeText(this, getString(R.string.error_opening, "savedgame"), Toast.LENGTH_LONG).show()
            null
        }

        // gameMap!! throws when nothing was read, and the cast throws when the map holds something
        // else. Both cases are caught and leave game null. The fragment of a restored game is
        // still unassigned at this point.
        game = try {
            gameMap!!.get() as Game
        } catch (ignored: Exception) {
            null
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_activity, menu)
        return true
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean
        // Calling invalidateOptionsMenu lets onPrepareOptionsMenu swap the icon; apply() then
        // stores the flag in the background.
        if (item.itemId == R.id.sound) {
            SoundPoolHolder.isMuted = !SoundPoolHolder.isMuted
            invalidateOptionsMenu()
            getPreferences(MODE_PRIVATE)
                    .edit()
                    .putBoolean("muted", SoundPoolHolder.isMuted)
                    .apply()
            handled = true
        } else {
            handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    public override fun onPause() {
        super.onPause()
        // Saving on every pause keeps the file in step with the current game.
        saveGame()
    }

    // Required to enable(disable) menus that requires a successful login to google play
    public override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.sound).setIcon(
                if (SoundPoolHolder.isMuted)
                    R.drawable.ic_volume_off_holo_light
                else
                    R.drawable.ic_volume_on_holo_light)
        menu.setGroupVisible(R.id.group_achievements, signedIn)
        return true
    }

    fun newGame(view: View) {
        val resetDialog = NewGameDialog()
        resetDialog.show(supportFragmentManager, "dialog")
    }

    fun showGameFragment() {
        // Throws if no game is in progress; the game travels to the fragment in its arguments
        // under the key GAME.
        val current = game!!
        val board = GameFragment()
        val args = Bundle()
        args.putSerializable("GAME", current)
        // Arguments can't be set once the fragment manager has saved its state
        if (board.isStateSaved) {
            throw IllegalStateException("Fragment already added and state has been saved")
        }
        board.arguments = args
        replaceFragment(board, "Game", true)
    }

    fun showHelp(view: View?) {
        val dialog = WebDialogFragment()
        dialog.show(supportFragmentManager, "dialog")
    }

    fun saveGame() {
        // game may be null, and the DataMap is written either way, replacing the earlier file. A
        // failure is printed and shown as a toast but is not rethrown.
        val gameMap = DataMap()
        gameMap.put(game)
        println("Saving savedgame")
        try {
            ObjectOutputStream(openFileOutput("savedgame", MODE_PRIVATE)).use { out -> out.writeObject(gameMap); out.flush() }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(this, getString(R.string.error_saving, "savedgame"), Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        val THEMES: Array<Theme> = arrayOf(
                StandardTheme(),
                AnimalTheme()
        )
    }
}
