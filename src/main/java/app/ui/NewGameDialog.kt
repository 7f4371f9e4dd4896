/*
 * Lets the player choose a theme and a board size from two spinners. The start button routes
 * through DialogButtonListener to dismissDialog, which builds a new Game from both selections,
 * stores it on MainActivity and asks the activity to show the game fragment.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.viewbinding.ViewBindings
import app.dialog.BaseDialogFragment
import app.dialog.DialogButtonListener
import app.setup.NewGameBinding
import com.quadarix.rps.Game
import com.quadarix.rps.MainActivity
import com.quadarix.rps.R

class NewGameDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView and read again in dismissDialog, which needs both spinners.
     */
    private var binding : NewGameBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_new_game, container, false)
        // Look up each required child; the id of the first missing one ends up in the exception
        var id = R.id.size_spinner
        val sizeSpinner = ViewBindings.findChildViewById<Spinner>(view, id)
        if (sizeSpinner != null) {
            id = R.id.start_button
            val startButton = ViewBindings.findChildViewById<Button>(view, id)
            if (startButton != null) {
                id = R.id.theme_spinner
                val themeSpinner = ViewBindings.findChildViewById<Spinner>(view, id)
                if (themeSpinner != null) {
                    binding = NewGameBinding(view as LinearLayout, sizeSpinner, startButton, themeSpinner)

                    startButton.setOnClickListener(DialogButtonListener(this, 0))

                    return binding!!.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun dismissDialog() {
        dismiss()

        val activity = activity as MainActivity
        // Size is 8 plus twice the spinner position, so positions 0, 1 and 2 give 8, 10 and 12;
        // the theme is the THEMES entry at the theme spinner's position.
        activity.game = Game(MainActivity.THEMES[binding!!.themeSpinner.selectedItemPosition], binding!!.sizeSpinner.selectedItemPosition * 2 + 8)
        activity.showGameFragment()
    }

}
