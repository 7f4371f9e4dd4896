package glyph;

import java.nio.ByteBuffer;

/**
 * One table of a flatbuffer: the buffer and the table's position in it.
 */
public final class GlyphTable {
    public final ByteBuffer buffer;
    public final int position;

    public GlyphTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /**
     * Offset of the field at vtable offset v, relative to position; 0 when the field is absent.
     */
    public final int offset(int v) {
        int vt = position - buffer.getInt(position);
        return v < buffer.getShort(vt) ? buffer.getShort(vt + v) : 0;
    }
}
