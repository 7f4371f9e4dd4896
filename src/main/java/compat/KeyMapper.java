package compat;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * Base for the version-specific text and signature helpers; kind says which one it is.
 */
public class KeyMapper {
    public final int kind;

    public KeyMapper(int kind) {
        this.kind = kind;
    }

    public boolean isPrecomputedText(CharSequence text) {
        return text instanceof androidx.core.text.PrecomputedTextCompat;
    }

    public Signature[] getSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
