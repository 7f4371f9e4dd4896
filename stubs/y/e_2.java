package y;

import android.content.ClipData;
import android.view.ContentInfo;

/** Stand-in for core's package-private ContentInfoCompat.Compat. */
public interface e_2 {
    int getSource();

    ClipData getClip();

    int getFlags();

    ContentInfo getWrapped();
}
