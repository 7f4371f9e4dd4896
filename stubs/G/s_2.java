package G;

import android.widget.EditText;

/** Stand-in for emoji2's package-private EmojiEditTextHelper.HelperInternal19: the edit text and its watcher. */
public class s_2 {
    public EditText a;
    public Object b;
}
