/*
 * Text span that measures and draws its range in a font loaded from the app's assets. All
 * instances share a static cache of up to 12 typefaces keyed by asset name, so repeated spans do
 * not reload the file.
 */
package com.torratra.design;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

public class CustomTypefaceSpan extends MetricAffectingSpan {
    /** An <code>LruCache</code> for previously loaded typefaces. */

    private static LruCache<String, Typeface> typefaceCache =
            new LruCache<String, Typeface>(12);

    private Typeface typeface;

    public  CustomTypefaceSpan(Context context, String typefaceName) {
        // Looks the name up in the cache first. On a miss it loads the font through the
        // application context's assets and caches it, so a later span with the same name reuses
        // the same object.
        typeface = typefaceCache.get(typefaceName);

        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext()
                    .getAssets(), typefaceName);

            // Cache the loaded Typeface
            typefaceCache.put(typefaceName, typeface);
        }
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        // Measurement and drawing both set the same font so that the measured width matches the
        // drawn glyphs. The subpixel flag is OR-ed into the existing flags rather than replacing
        // them.
        p.setTypeface(typeface);

        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeface);

        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
