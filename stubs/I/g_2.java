package I;

import android.widget.TextView;

/** Stand-in for emoji2's package-private EmojiTextViewHelper helper built around a TextView. */
public class g_2 {
    public g_2(TextView textView) {
    }
}
