package com.sylerio.racerandroid.utils.glide;

import android.graphics.Bitmap;

/**
 * Bitmap resizing for the region maps, whose layers are all drawn at one size.
 */
public class BitmapUtils {

    /**
     * Scales bitmap to exactly newWidth x newHeight with filtering; the aspect ratio is not kept.
     */
    public static Bitmap getNewBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
