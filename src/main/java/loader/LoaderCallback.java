package loader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;

import androidx.core.provider.FontRequest;

import app.emoji.EmojiMetadata;
import app.emoji.FontConfig;
import app.emoji.FontMetadataLoader;
import app.emoji.SignatureCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Receives the outcome of an emoji metadata load. Also finds the system emoji font provider and
 * the platform's emoji exclusions.
 */
public abstract class LoaderCallback {
    public abstract void onLoaded(EmojiMetadata metadata);

    public abstract void onFailed(Throwable throwable);

    /**
     * A config that loads from the first system app answering the emoji font intent, or null
     * when there is none or its package cannot be read.
     */
    public static FontConfig createFontConfig(Context context) {
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> providers = manager.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : providers) {
            ProviderInfo provider = info.providerInfo;
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                continue;
            }
            try {
                List<byte[]> certs = new ArrayList<>();
                for (Signature signature : new SignatureCompat(0).getSignatures(manager, provider.packageName)) {
                    certs.add(signature.toByteArray());
                }
                FontRequest request = new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", Collections.singletonList(certs));
                return new FontConfig(new FontMetadataLoader(context, request));
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * The platform's emoji consistency set from SDK 34; empty below it or if the call fails.
     */
    public static Set<int[]> getExclusions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                return android.text.EmojiConsistency.getEmojiConsistencySet();
            } catch (Throwable t) {
                return Collections.emptySet();
            }
        }
        return Collections.emptySet();
    }
}
