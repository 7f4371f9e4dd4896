/*
 * KeyMapper variant that looks up a package's signatures through PackageManager with
 * GET_SIGNATURES; an unknown package name raises NameNotFoundException to the caller.
 */
package app.emoji;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import compat.KeyMapper;


public final class SignatureCompat extends KeyMapper {
    @Override
    public final Signature[] getSignatures(PackageManager manager, String s) 
            throws PackageManager.NameNotFoundException {return manager.getPackageInfo(s, PackageManager.GET_SIGNATURES).signatures;}

    public SignatureCompat(int kind) {
        super(kind);
    }
}
