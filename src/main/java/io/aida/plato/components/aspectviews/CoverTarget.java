/*
 * A Picasso target that passes each bitmap loaded for a CoverImageView to BitmapUtils.showBitmap.
 * Preparing and failed loads do nothing, so the view keeps whatever it was already showing.
 */
package io.aida.plato.components.aspectviews;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

import io.aida.plato.util.images.BitmapUtils;
import com.squareup.picasso.Target;

class CoverTarget implements Target {

    final CoverImageView coverView;

    CoverTarget(CoverImageView v) {
        super();
        this.coverView = v;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        BitmapUtils.showBitmap(this.coverView.getContext(), this.coverView, bitmap);
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }

    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {

    }
}
