/*
 * Stores the root RelativeLayout of fragment_menu and seven child views handed in by its creator.
 * The constructor only keeps these references, and getRoot returns the root.
 */
package app.menu;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.common.SignInButton;

/** The views of fragment_menu. */
public final class MenuBinding implements ViewBinding {
    /**
     * Private, so it can be reached only through getRoot.
     */
    private final RelativeLayout rootView;
    public final TextView scoreText;
    public final TextView sizeText;
    public final ImageView themeImage;
    public final SignInButton signInButton;
    public final Button playButton;
    public final LinearLayout gameInfo;
    public final TextView versionText;

    public MenuBinding(RelativeLayout root, TextView scoreText, TextView sizeText, ImageView themeImage,
            SignInButton signInButton, Button playButton, LinearLayout gameInfo, TextView versionText) {
        this.rootView = root;
        this.scoreText = scoreText;
        this.sizeText = sizeText;
        this.themeImage = themeImage;
        this.signInButton = signInButton;
        this.playButton = playButton;
        this.gameInfo = gameInfo;
        this.versionText = versionText;
    }

    /**
     * Narrows ViewBinding's View return to RelativeLayout, so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
