/*
 * Picasso target that receives the image to share: it saves the bitmap through the fragment and
 * starts a chooser for sending it as an image. The failure and prepare callbacks are empty, so a
 * failed load shares nothing.
 */
package io.aida.plato.activities.galleries;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.Target;

class ShareImageTarget implements Target {

    final ImagesPagerFragment fragment;

    ShareImageTarget(ImagesPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        Uri uri = this.fragment.saveBitmap(bitmap);

        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the saved file through its content uri.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.fragment.startActivity(Intent.createChooser(share, "Share Image"));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

}
