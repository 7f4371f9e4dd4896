package h;

import androidx.appcompat.view.menu.MenuBuilder;

/** Stand-in for appcompat's package-private CascadingMenuPopup.CascadingMenuInfo: its menu. */
public class f {
    public MenuBuilder b;
}
