/*
 * Callback through which a font panel reports a newly chosen Typeface.
 */
package app.clock.color;

import android.graphics.Typeface;

public interface FontFamilyListener {

    void onFontFamilyChanged(final Typeface typeface);

}
