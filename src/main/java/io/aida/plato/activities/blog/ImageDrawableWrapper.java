/*
 * Placeholder drawable that draws nothing until wrapped is set, then draws only the wrapped image;
 * HtmlImageGetter fills it in later.
 */
package io.aida.plato.activities.blog;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ImageDrawableWrapper extends BitmapDrawable {

    protected Drawable wrapped;

    @Override
    public void draw(Canvas canvas) {
        if(wrapped != null) wrapped.draw(canvas);
    }
}
