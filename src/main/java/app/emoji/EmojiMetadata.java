package app.emoji;

import android.graphics.Typeface;

import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.flatbuffer.MetadataList;

/**
 * The loaded emoji font: its typeface, the chars of every emoji (two per emoji) and the metadata
 * list.
 */
public final class EmojiMetadata {
    public final Typeface typeface;
    public final char[] emojiChars;
    public final MetadataList list;

    public EmojiMetadata(Typeface typeface, MetadataRepo repo) {
        this.typeface = typeface;
        this.emojiChars = repo.getEmojiCharArray();
        this.list = repo.getMetadataList();
    }
}
