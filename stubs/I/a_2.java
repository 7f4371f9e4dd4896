package I;

import android.text.Editable;

/** Stand-in for emoji2's package-private EmojiEditableFactory: its lock, shared instance and watcher class. */
public class a_2 extends Editable.Factory {
    public static final Object a = new Object();
    public static volatile Editable.Factory b;
    public static Class<?> c;
}
