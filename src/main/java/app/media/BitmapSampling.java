/*
 * Computes a power-of-two inSampleSize from the decoded bounds and a requested size.
 */
package app.media;

import android.graphics.BitmapFactory;

/**
 * Picks the power-of-two sample size that keeps a decoded bitmap at least the requested size.
 */
public final class BitmapSampling {

    private BitmapSampling() {
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            // Doubles while both halved dimensions still meet the request: a 4000x3000 source
            // asked for 1000x1000 stops at 2, because 1500/2 = 750 falls below 1000. A source no
            // larger than the request keeps 1.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
