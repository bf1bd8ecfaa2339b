/*
 * Takes a bitmap loaded by Picasso and has ScaleBitmapTask, run through TaskRunner, scale it to
 * the view's size. It then sets the result as the view's background.
 */
package io.aida.plato.base;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;

import io.aida.plato.util.TaskRunner;
import com.squareup.picasso.Target;

class BackgroundTarget implements Target {
    final ThemeStyler levelHelper;
    final View view;

    BackgroundTarget(ThemeStyler levelHelper, View view) {
        this.levelHelper = levelHelper;
        this.view = view;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The task fills this one-element array with its bitmap. If it is still null afterwards,
        // the view's background is left as it was.
        final Bitmap[] result = new Bitmap[]{null};
        TaskRunner.run(new ScaleBitmapTask(this, bitmap, result));
        if (result[0] != null) {
            view.setBackground(new BitmapDrawable(levelHelper.context.getResources(), result[0]));
        }
    }

    /**
     * Load start is ignored, so the view keeps its current background while loading.
     */
    @Override
    public void onPrepareLoad(Drawable drawable) {

    }

    /**
     * A failed load is ignored, and the current background stays.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {

    }
}
