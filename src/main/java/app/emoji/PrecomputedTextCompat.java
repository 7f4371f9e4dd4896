/*
 * KeyMapper variant that recognises platform PrecomputedText instances; kind is passed to the
 * superclass unchanged.
 */
package app.emoji;

import android.text.PrecomputedText;

import compat.KeyMapper;


public final class PrecomputedTextCompat extends KeyMapper {
    @Override
    public final boolean isPrecomputedText(CharSequence text) {
        return text instanceof PrecomputedText;
    }

    public PrecomputedTextCompat(int kind) {
        super(kind);
    }
}
