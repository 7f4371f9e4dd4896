/*
 * Static helpers that create a PrecomputedText.Params.Builder from a TextPaint and call build,
 * discarding the built Params.
 */
package app.emoji;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class PrecomputedTextParams {
    public static android.text.PrecomputedText.Params.Builder createParamsBuilder(TextPaint params) 
    {return new PrecomputedText.Params.Builder(params);}

    public static void build(PrecomputedText.Params.Builder builder) 
    {builder.build();}
}
