/*
 * Adapts a bitmap future callback to a TimedResultCallback, turning a finished image load into a
 * success flag, a status code and the bitmap.
 */
package io.aida.plato.api;

import android.graphics.Bitmap;

class ImageLoadCallback implements com.koushikdutta.async.future.FutureCallback<Bitmap> {

    final UserService client;
    final TimedResultCallback callback;


    ImageLoadCallback(UserService client, TimedResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Exception e, Bitmap bitmap) {
        // Success is judged only by a non-null bitmap, and the exception is not read. A loaded
        // image is reported as true with 200, and a missing one as false with 0 and null.
        if(bitmap != null)
            callback.onResult(true,200,bitmap);
        else
            callback.onResult(false,0,null);
    }
}
