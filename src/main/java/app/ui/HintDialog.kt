/*
 * Shows the given hint points in a HintView, with the close and more-info buttons wired to
 * DialogButtonListener codes 1 and 0.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.BaseDialogFragment
import app.dialog.DialogButtonListener
import com.quadarix.rps.HintView
import com.quadarix.rps.MainActivity
import com.quadarix.rps.R
import com.quadarix.rps.Point

class HintDialog(private val hints: ArrayList<Point>) : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_hints, container)
        (view.findViewById<View>(R.id.hint) as HintView).setHints(hints)

        view.findViewById<View>(R.id.close).setOnClickListener(DialogButtonListener(this, 1))
        view.findViewById<View>(R.id.more_info).setOnClickListener(DialogButtonListener(this, 0))

        return view
    }

    /**
     * After dismissing, asks MainActivity to show help with a null argument; the cast throws if
     * the host is any other activity.
     */
    override fun dismissDialog() {
        dismiss()
        (activity as MainActivity).showHelp(null)
    }

}
