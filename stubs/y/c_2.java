/*
 * Builder interface lacking core's setClip and setSource.
 */
package y;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** Stand-in for core's package-private ContentInfoCompat.BuilderCompat. */
public interface c_2 {
    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    ContentInfoCompat build();

    void setFlags(int flags);
}
