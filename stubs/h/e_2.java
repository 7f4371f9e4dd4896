package h;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Stand-in for the delayed hover action of appcompat's package-private CascadingMenuPopup: closes
 * the next shown menu, then opens the hovered item's submenu.
 */
public class e_2 implements Runnable {
    public final Object owner;
    public final f next;
    public final MenuItem item;
    public final MenuBuilder menu;

    public e_2(Object owner, f next, MenuItem item, MenuBuilder menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.b.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, Menu.FLAG_PERFORM_NO_CLOSE);
        }
    }
}
