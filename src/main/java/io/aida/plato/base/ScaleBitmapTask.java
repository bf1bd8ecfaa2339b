/*
 * Draws the source bitmap into a new ARGB bitmap the size of the target view, scaled to the view's
 * width and centred vertically, then stores it in the shared one-element array.
 */
package io.aida.plato.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import io.aida.plato.util.Task;

class ScaleBitmapTask implements Task {
    final BackgroundTarget owner;

    final Bitmap source;

    final Bitmap[] result;

    ScaleBitmapTask(BackgroundTarget owner, Bitmap source, Bitmap[] result) {
        this.owner = owner;
        this.source = source;
        this.result = result;
    }

    @Override
    public void execute() {
        // A view that has not been laid out has width or height 0, so no bitmap is made and the
        // result stays null.
        if (owner.view.getWidth() > 0 && owner.view.getHeight() > 0) {
            Bitmap tmp = Bitmap.createBitmap(owner.view.getWidth(), owner.view.getHeight(), Bitmap.Config.ARGB_8888);
            float fileWidth = (float) source.getWidth();
            float fileHeight = (float) source.getHeight();
            Canvas canvas = new Canvas(tmp);
            // Scale to fill the width, keeping the aspect ratio. Example: a 200x200 image in a
            // 400x600 view gives ratio 2 and a height of 400, so sy = (600-400)/2 = 100. A taller
            // image gives a negative sy and is cropped at the top and bottom.
            float widthRatio = ((float) owner.view.getWidth()) / fileWidth;
            float sy = (((float) owner.view.getHeight()) - (fileHeight * widthRatio)) / 2.0f;
            Matrix transformation = new Matrix();
            transformation.postTranslate(0.0f, sy);
            // preScale puts the scale before the translation, so the image is scaled first and sy
            // is applied in view pixels.
            transformation.preScale(widthRatio, widthRatio);
            Paint paint = new Paint();
            // Filtering smooths the image when it is scaled.
            paint.setFilterBitmap(true);
            canvas.drawBitmap(source, transformation, paint);
            result[0] = tmp;
        }
    }
}
