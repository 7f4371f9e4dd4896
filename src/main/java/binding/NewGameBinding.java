/*
 * Groups the loaded EmojiMetadata with the glyph checker, style exceptions and exclusion set,
 * without logic.
 */
package binding;

import androidx.emoji2.text.EmojiCompat;

import app.emoji.EmojiMetadata;

import java.util.Set;

/**
 * The emoji processor's inputs once the metadata has loaded.
 */
public final class NewGameBinding {
    public final EmojiMetadata metadata;
    public final EmojiCompat.GlyphChecker glyphChecker;
    public final int[] styleExceptions;
    public final Set<int[]> exclusions;

    /**
     * The array and set are kept by reference, so later changes by the caller show here.
     */
    public NewGameBinding(EmojiMetadata metadata, EmojiCompat.GlyphChecker glyphChecker, int[] styleExceptions, Set<int[]> exclusions) {
        this.metadata = metadata;
        this.glyphChecker = glyphChecker;
        this.styleExceptions = styleExceptions;
        this.exclusions = exclusions;
    }
}
