/*
 * Builds the main menu. onCreateView binds seven required child views, or throws naming the first
 * missing id. onViewCreated and onResume then rely on that binding being non-null. onViewCreated
 * wires the play button and hands the sign-in button to the base class's signInButton. onResume
 * refreshes the game summary and the sign-in visibility each time the menu becomes active.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.games.SignInFragmentBase
import app.menu.MenuBinding
import com.quadarix.rps.MainActivity
import com.quadarix.rps.R
import com.google.android.gms.common.SignInButton

class MenuFragment : SignInFragmentBase(R.layout.fragment_menu) {

    /**
     * Null until onCreateView succeeds; later callbacks dereference it with !!.
     */
    private var binding: MenuBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_menu, container, false)
        // Look up each required child; the id of the first missing one ends up in the exception
        var id = R.id.score_text
        val scoreText = ViewBindings.findChildViewById<TextView>(view, id)
        if (scoreText != null) {
            id = R.id.size_text
            val sizeText = ViewBindings.findChildViewById<TextView>(view, id)
            if (sizeText != null) {
                id = R.id.theme_image
                val themeImage = ViewBindings.findChildViewById<ImageView>(view, id)
                if (themeImage != null) {
                    id = R.id.sign_in_button
                    val signIn = ViewBindings.findChildViewById<SignInButton>(view, id)
                    if (signIn != null) {
                        id = R.id.play_button
                        val playButton = ViewBindings.findChildViewById<Button>(view, id)
                        if (playButton != null) {
                            id = R.id.game_info
                            val gameInfo = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (gameInfo != null) {
                                id = R.id.version_text
                                val versionText = ViewBindings.findChildViewById<TextView>(view, id)
                                if (versionText != null) {
                                    val root = view as RelativeLayout
                                    binding = MenuBinding(root, scoreText, sizeText, themeImage, signIn, playButton, gameInfo, versionText)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onResume() {
        super.onResume()

        val activity = activity as MainActivity

        // Stays false unless every summary field was filled, so a missing game or any exception
        // while reading it hides the whole game info block.
        var shown = false
        val game = activity.game
        if (game != null) {
            try {
                binding!!.scoreText.text = game.score.toString()
                binding!!.sizeText.text = requireContext().resources.getString(R.string.size, game.size)
                // getThemeItem(0) supplies the resource id set on the theme image.
                binding!!.themeImage.setImageResource(game.getThemeItem(0))

                binding!!.gameInfo.visibility = View.VISIBLE
                shown = true
            } catch (e: Exception) {
            }

        }

        if (!shown) {
            binding!!.gameInfo.visibility = View.GONE
        }

        signInButton?.apply {
            visibility = when {
                // INVISIBLE rather than GONE keeps the button's space in the layout while signed
                // in.
                activity.isSignedIn -> View.INVISIBLE
                else -> View.VISIBLE
            }
        }

        // Code 1 marks sign-in clicks, distinct from code 0 on the play button; the listener is
        // replaced on every resume.
        binding!!.signInButton.setOnClickListener(MenuClickListener(activity, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = activity as MainActivity
        binding!!.playButton.setOnClickListener(MenuClickListener(activity, 0))

        // onResume reads signInButton with a safe call, so without this assignment its visibility
        // step is skipped.
        signInButton = binding!!.signInButton

        binding!!.versionText.text = "1.3"
    }

}
