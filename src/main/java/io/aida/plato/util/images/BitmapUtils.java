package io.aida.plato.util.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Shows a loaded bitmap as a cover: scaled to fill the view, cropped at the centre. */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static void showBitmap(Context context, ImageView imageView, Bitmap bitmap) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
    }
}
