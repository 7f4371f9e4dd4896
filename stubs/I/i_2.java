/*
 * Every callback is empty, unlike emoji2's watcher, whose onTextChanged processes emoji.
 */
package I;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Stand-in for emoji2's package-private EmojiTextWatcher, attached to an EditText. */
public class i_2 implements TextWatcher {
    public i_2(EditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
