/*
 * start() chooses where the load runs, and load() does the work. load() fetches the font family
 * for the request, takes the first font, builds its typeface, memory-maps its file, and passes
 * both to MetadataRepo.create for the EmojiMetadata sent to onLoaded. Every failed check throws,
 * and the outer catch turns any Throwable into onFailed.
 */
package app.emoji;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.MetadataRepo;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

import loader.LoaderCallback;

/**
 * Fetches the emoji font from its provider and reads its metadata, off the calling thread.
 */
public final class FontMetadataLoader implements InitStarter {
    /**
     * Guards only executor, which stays null until something outside this class sets it.
     */
    public final Object lock = new Object();
    public Executor executor;
    public final Context context;
    public final FontRequest request;

    public FontMetadataLoader(Context context, FontRequest request) {
        // Keeps the application context rather than the context passed in.
        this.context = context.getApplicationContext();
        this.request = request;
    }

    /**
     * Runs the load on the executor, or on a new "emojiCompat" thread when none is set.
     */
    @Override
    public final void start(final LoaderCallback callback) {
        Runnable load = () -> load(callback);
        // The executor is read under the lock, but a new thread is started outside it.
        synchronized (lock) {
            if (executor != null) {
                executor.execute(load);
                return;
            }
        }
        // Each call made without an executor starts its own thread.
        new NamedThreadFactory("emojiCompat").newThread(load).start();
    }

    private void load(LoaderCallback callback) {
        try {
            FontsContractCompat.FontFamilyResult result;
            try {
                result = FontsContractCompat.fetchFonts(context, null, request);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                // Wrapped so that a missing provider also reaches onFailed through the outer
                // catch.
                throw new RuntimeException("provider not found", e);
            }
            if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            // Only the first font is used; any others in the result are ignored.
            FontsContractCompat.FontInfo font = fonts[0];
            if (font.getResultCode() != FontsContractCompat.Columns.RESULT_CODE_OK) {
                throw new RuntimeException("fetchFonts result is not OK. (" + font.getResultCode() + ")");
            }
            Typeface typeface = FontsContractCompat.buildTypeface(context, null, new FontsContractCompat.FontInfo[]{font});
            ByteBuffer buffer = TypefaceCompatUtil.mmap(context, null, font.getUri());
            // Both results are needed, and a null from either fails the load.
            if (buffer == null || typeface == null) {
                throw new RuntimeException("Unable to open file.");
            }
            callback.onLoaded(new EmojiMetadata(typeface, MetadataRepo.create(typeface, buffer)));
        } catch (Throwable t) {
            callback.onFailed(t);
        }
    }
}
