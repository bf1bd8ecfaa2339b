/*
 * Picasso transformation that scales a bitmap so its longer side equals targetSize while keeping
 * the aspect ratio. It recycles the source whenever a new bitmap is produced.
 */
package io.aida.plato.components.transformation;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class AspectScaleTransformation implements Transformation {

    private int targetSize;

    public AspectScaleTransformation(int targetSize) {
        this.targetSize = targetSize;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        return resizeToAspect(source, targetSize, true);
    }

    public static Bitmap resizeToAspect(Bitmap bitmap, float targetSize, boolean filter) {
        if (bitmap == null) return null;

        // For example, 800x400 with a target of 200 gives min(0.25, 0.5) = 0.25, so the result is
        // 200x100; a 100x50 image is scaled up to 200x100 too.
        float aspectRatio = Math.min(targetSize / bitmap.getWidth(), targetSize / bitmap.getHeight());

        int width = Math.round(aspectRatio * bitmap.getWidth());
        int height = Math.round(aspectRatio * bitmap.getHeight());
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, filter);
        if (newBitmap != bitmap) {
            bitmap.recycle();
        }
        return newBitmap;
    }

    @Override
    public String key() {
        // The key includes the size so that Picasso caches results for different targets
        // separately.
        return "aspect(" + targetSize + ")";
    }
}
