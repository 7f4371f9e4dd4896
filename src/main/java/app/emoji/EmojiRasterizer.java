package app.emoji;

import java.nio.ByteBuffer;

import glyph.GlyphTable;

/**
 * One emoji of the loaded metadata, by its index in the metadata list.
 */
public final class EmojiRasterizer {
    public final EmojiMetadata metadata;
    public final int index;

    public EmojiRasterizer(EmojiMetadata metadata, int index) {
        this.metadata = metadata;
        this.index = index;
    }

    /**
     * This emoji's entry: element index of the list vector (field 1 of the root table), or null
     * when the list is absent.
     */
    public final GlyphTable getItem() {
        ByteBuffer bb = metadata.list.getByteBuffer();
        GlyphTable root = new GlyphTable(bb, bb.position() + bb.getInt(bb.position()));
        int o = root.offset(6);
        if (o == 0) {
            return null;
        }
        int vec = root.position + o;
        vec += bb.getInt(vec);
        int element = vec + 4 + 4 * index;
        return new GlyphTable(bb, element + bb.getInt(element));
    }
}
