package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Bitmap helper of the float clock window (ActionRunnable kinds 4 and 14).
 */
public final class Bitmaps {

    /**
     * A width x height pixel bitmap filled with color, its corners rounded by radius pixels: the
     * background of the float window's main view.
     */
    public static Bitmap roundedRect(Context context, int width, int height, int radius, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        new Canvas(bitmap).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return bitmap;
    }
}
