/*
 * Replaces a run of text with one emoji glyph drawn in the emoji typeface held by the rasterizer's
 * metadata. getSize runs during layout: it reads the glyph's height and width from the
 * rasterizer's GlyphTable, scales them to the paint's font height, and stores the scaled width in
 * glyphWidth. draw reuses glyphWidth for the background rectangle, so it depends on getSize having
 * run first. draw picks a paint carrying any other character styles, swaps in the emoji typeface,
 * draws two chars, and restores the old typeface.
 */
package app.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import glyph.GlyphTable;

import java.nio.ByteBuffer;

public final class EmojiSpan extends ReplacementSpan {
    public final EmojiRasterizer rasterizer;


    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

    /**
     * Scaled width from the last getSize call; -1 until then.
     */
    public short glyphWidth = -1;

    /**
     * Reused across draw calls so a TextPaint is allocated only the first time other styles must
     * be applied.
     */
    public TextPaint workPaint;

    public float scale;

    public EmojiSpan(EmojiRasterizer rasterizer) {
        super();
        androidx.core.util.Preconditions.checkNotNull(rasterizer, "rasterizer cannot be null");

        this.scale = 1.0F;
        this.workPaint = null;
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint drawPaint = paint;

        TextPaint textPaint = null;

        if (text instanceof Spanned) {
            final CharacterStyle[] spans = ((Spanned) text).getSpans(start, end, CharacterStyle.class);

            if (spans.length != 0 && (spans.length != 1 || spans[0] != this)) {
                // other character styles cover this span: draw with a copy of the paint that carries them
                textPaint = workPaint;
                if (textPaint == null) {
                    textPaint = new TextPaint();
                    workPaint = textPaint;
                }

                // Copying the caller's paint first means the style updates below never alter the
                // paint passed in.
                textPaint.set(paint);

                for (int index = 0; index < spans.length; index++) {
                    spans[index].updateDrawState(textPaint);
                }
            } else if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
        }

        // A bgColor of 0 means no background, so the rectangle is drawn only for a nonzero colour;
        // colour and style are restored because the same paint then draws the glyph.
        if (textPaint != null && textPaint.bgColor != 0) {
            float right = x + this.glyphWidth;
            int color = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, (float) top, right, (float) bottom, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }

        EmojiLoader.get();
        float baseline = (float) y;
        if (textPaint != null) {
            drawPaint = textPaint;
        }

        EmojiRasterizer rasterizer = this.rasterizer;
        EmojiMetadata metadata = rasterizer.metadata;
        Typeface emojiTypeface = (Typeface) metadata.typeface;
        Typeface oldTypeface = drawPaint.getTypeface();
        drawPaint.setTypeface(emojiTypeface);
        // Each emoji takes two chars in emojiChars, so index 3 starts at char 6.
        int charIndex = rasterizer.index * 2;
        canvas.drawText((char[]) metadata.emojiChars, charIndex, 2, x, baseline, drawPaint);
        drawPaint.setTypeface(oldTypeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt metrics = this.fontMetrics;
        paint.getFontMetricsInt(metrics);
        // Example: ascent -40 and descent 10 give a fontHeight of 50.
        float fontHeight = 1.0F * (float) Math.abs(metrics.descent - metrics.ascent);
        EmojiRasterizer rasterizer = this.rasterizer;
        GlyphTable item = rasterizer.getItem();
        int offset = item.offset(14);
        short width = 0;
        short glyphHeight;
        if (offset != 0) {
            glyphHeight = ((ByteBuffer) item.buffer).getShort(offset + item.position);
        } else {
            glyphHeight = 0;
        }

        // scale the glyph so that its height matches the font's height
        this.scale = fontHeight / (float) glyphHeight;
        item = rasterizer.getItem();
        offset = item.offset(14);
        if (offset != 0) {
            ((ByteBuffer) item.buffer).getShort(offset + item.position);
        }

        item = rasterizer.getItem();
        offset = item.offset(12);
        if (offset != 0) {
            width = ((ByteBuffer) item.buffer).getShort(offset + item.position);
        }

        // Example: glyph height 100 and font height 50 give scale 0.5, so a width of 120 becomes
        // 60; the float product is truncated toward zero.
        short scaledWidth = (short) ((int) ((float) width * this.scale));
        this.glyphWidth = scaledWidth;
        // fm gets the paint's own metrics, so the line keeps the font's height rather than the
        // glyph's.
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }

        return scaledWidth;
    }
}
