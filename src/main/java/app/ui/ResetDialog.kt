/*
 * Confirms a reset: OK dismisses the dialog and pops the back stack. When the activity keeps a
 * previous game, a copy of it becomes the current game and the game fragment is shown again.
 */
package app.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.BaseDialogFragment
import app.dialog.DialogButtonListener
import com.quadarix.rps.MainActivity
import com.quadarix.rps.R

class ResetDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_reset, container)
        val listener = DialogButtonListener(this, 0)

        val clickables = arrayOf(
                R.id.ok
        )
        for (clickable in clickables) {
            view.findViewById<View>(clickable).setOnClickListener(listener)
        }

        return view
    }

    override fun dismissDialog() {
        dismiss()
        parentFragmentManager.popBackStack()

        val activity = activity as MainActivity
        val game = activity.previousGame
        // Without a previous game nothing is restored and only the back stack is popped.
        if(game != null) {
            activity.game = game.copy()
            activity.showGameFragment()
        }
    }

    /**
     * Cancelling also pops the back stack but leaves the current game unchanged.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismiss()
        parentFragmentManager.popBackStack()
    }

}
