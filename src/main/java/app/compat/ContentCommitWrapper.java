/*
 * Wraps an InputConnection so that content an input method commits is first offered to the host
 * view as a ContentInfoCompat, and only content the view leaves unconsumed reaches the wrapped
 * connection. The IME's InputContentInfo is held in nested CompatDelegate instances,
 * read-permission is requested when the flags ask for it, and a builder chosen by API level
 * assembles the payload.
 */
package app.compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.games.SignInCallback;

import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import y.d_2;
import androidx.core.view.ContentInfoCompat;

public final class ContentCommitWrapper extends InputConnectionWrapper {
    public final SignInCallback callback;

    public ContentCommitWrapper(InputConnection target, SignInCallback callback) {
        super(target, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo _inputContentInfo, int flags, Bundle opts) {
        // d is a kind 1 delegate whose value is a kind 0 delegate holding the InputContentInfo.
        CompatDelegate d = _inputContentInfo == null ? null : new CompatDelegate(1, new CompatDelegate(_inputContentInfo));
        SignInCallback cb = this.callback;
        Bundle opts2;
        // When read permission is requested and the request fails, the content goes straight to
        // the wrapped connection without being offered to the view.
        if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((CompatDelegate) d.value).requestContentPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return super.commitContent(_inputContentInfo, flags, opts);
            }
            // The caller's bundle is copied rather than modified before the InputContentInfo is
            // added under the extra key.
            opts2 = opts == null ? new Bundle() : new Bundle(opts);
            opts2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (InputContentInfo) ((CompatDelegate) d.value).value);
        } else {
            opts2 = opts;
        }

        Uri linkUri = null;
        CompatDelegate content = (CompatDelegate) d.value;
        ClipData clip = new ClipData(((InputContentInfo) content.value).getDescription(),
                new ClipData.Item(((InputContentInfo) content.value).getContentUri()));
        y.c_2 builder;
        // API S and later use the platform builder through a kind 26 delegate; older versions fill
        // d_2's fields directly. Both receive flags 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new CompatDelegate(clip, 2);
        } else {
            builder = new d_2();
            d_2 compatBuilder = (d_2) builder;
            compatBuilder.b = clip;
            compatBuilder.c = 2;
        }
        linkUri = ((InputContentInfo) content.value).getLinkUri();
        builder.setLinkUri(linkUri);
        builder.setExtras(opts2);
        ContentInfoCompat payload = builder.build();
        // performReceiveContent returns what the view did not consume, so null means everything
        // was handled and the IME is told the commit succeeded.
        if (ViewCompat.performReceiveContent((View) cb.host, payload) == null) {
            return true;
        }
        return super.commitContent(_inputContentInfo, flags, opts);
    }
}
