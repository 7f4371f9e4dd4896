package y;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** Stand-in for core's package-private ContentInfoCompat.BuilderCompat. */
public interface c_2 {
    void a(Bundle extras);

    void d(Uri linkUri);

    ContentInfoCompat l();

    void z(int flags);
}
