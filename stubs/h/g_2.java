package h;

import android.os.Handler;

import java.util.ArrayList;

/** Stand-in for appcompat's package-private CascadingMenuPopup: its handler and shown menus. */
public class g_2 {
    public Handler g;
    public ArrayList showingMenus;
}
