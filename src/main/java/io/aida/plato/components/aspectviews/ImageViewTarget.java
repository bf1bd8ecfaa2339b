/*
 * A Picasso target that puts a loaded bitmap into an ImageView, either through
 * BitmapUtils.showBitmap when applyCover is set or directly otherwise. It shows the loading
 * placeholder when a request starts and a failure placeholder on error.
 */
package io.aida.plato.components.aspectviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.aida.plato.util.images.BitmapUtils;

import org.rics.india.R;

public class ImageViewTarget implements Target {

    private Context context;
    private ImageView imageView;
    private boolean applyCover;

    public ImageViewTarget(Context context, ImageView imageView, boolean applyCover) {
        this.context = context;
        this.imageView = imageView;
        this.applyCover = applyCover;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // With applyCover set, BitmapUtils receives the context this target was built with, not
        // the view's own context.
        if( applyCover ) {
            BitmapUtils.showBitmap(this.context, imageView, bitmap);
        }
        else
            imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onPrepareLoad(Drawable errorDrawable) {
        this.imageView.setImageResource(R.drawable.image_loading_placeholder);
    }

    /**
     * Equality and hashCode cover only the context and the image view, not applyCover, so two
     * targets for the same view and context count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ImageViewTarget.class != o.getClass()) return false;

        ImageViewTarget that = (ImageViewTarget)o;

        if (!this.context.equals(that.context)) return false;
        return this.imageView.equals(that.imageView);

    }

    @Override
    public int hashCode() {
        int result = this.context.hashCode();
        result = 31 * result + this.imageView.hashCode();
        return result;
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        this.imageView.setImageResource(R.drawable.image_loading_failed_placeholder);
    }

}
