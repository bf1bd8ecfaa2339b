/*
 * Supplies images for Html text rendering: each request returns an empty placeholder at once and
 * fills it when a background download finishes. The download runs in an AsyncTask through Picasso,
 * and onPostExecute sizes the placeholder, puts the image inside it and invalidates the view so
 * the text is redrawn.
 */
package io.aida.plato.activities.blog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

import com.squareup.picasso.Picasso;

import java.io.IOException;

public class HtmlImageGetter implements Html.ImageGetter {

    Context context;
    View view;

    public HtmlImageGetter(View view,Context context) {
        this.context = context;
        this.view = view;
    }

    @Override
    public Drawable getDrawable(String imageUrl) {
        // A drawable must be returned right away, so the placeholder starts empty and draws
        // nothing until the task sets its wrapped image.
        ImageDrawableWrapper d = new ImageDrawableWrapper();
        ImageDownloadTask imageDownloadTask = new ImageDownloadTask(d);
        imageDownloadTask.execute(imageUrl);
        return d;
    }

    /**
     * Downloads an image in the background and hands it to the wrapper drawable.
     */
    public class ImageDownloadTask extends AsyncTask<String, Void, Drawable>
    {

        ImageDrawableWrapper target;

        public ImageDownloadTask(ImageDrawableWrapper target) {
            this.target = target;
        }

        private Bitmap fetchBitmap(String url) throws IOException {
            // Picasso's get() loads synchronously and blocks, which is why it is only called from
            // doInBackground.
            return Picasso.get().load(Uri.parse(url)).get();
        }

        @Override
        protected Drawable doInBackground(String... strings) {
            return loadDrawable(strings[0]);
        }

        @Override
        protected void onPostExecute(Drawable result)	{
            if (result != null) {
                final Drawable currd = result;
                target.setBounds(0, 0, currd.getIntrinsicWidth(), currd.getIntrinsicHeight());
                target.wrapped = currd;
                view.invalidate();
            }
        }

        public Drawable loadDrawable(final String url) {
            // Any exception from the download yields null, and onPostExecute then leaves the
            // placeholder empty.
            try {
                BitmapDrawable drawable = new BitmapDrawable(fetchBitmap(url));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            } catch (Exception e) {
                return null;
            }

        }
    }

}
