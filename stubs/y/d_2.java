package y;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** Stand-in for core's package-private ContentInfoCompat.BuilderCompatImpl (below API 31). */
public class d_2 implements c_2 {
    public ClipData b;
    public int c;
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public ContentInfoCompat build() {
        // Unlike the real class, this goes through the public Builder, which picks its own
        // implementation.
        return new ContentInfoCompat.Builder(b, c)
                .setFlags(flags)
                .setLinkUri(linkUri)
                .setExtras(extras)
                .build();
    }
}
