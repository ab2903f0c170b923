package com.sylerio.racerandroid.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Captures a view as it is drawn, for saving or sharing.
 */
public class ScreenShotUtil {

    /**
     * Draws the view at its laid-out size into a new ARGB_8888 bitmap. Returns null while the
     * view has no size yet (not laid out or gone).
     */
    public static Bitmap loadBitmapFromView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
