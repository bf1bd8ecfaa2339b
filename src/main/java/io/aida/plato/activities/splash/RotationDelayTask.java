/*
 * Moves the splash image rotation on by one step. When the delay ends, it asks the activity to
 * show the image after index, or to navigate on once index + 1 equals the list size.
 */
package io.aida.plato.activities.splash;

import io.aida.plato.model.ImageList;

class RotationDelayTask implements Runnable{
    final ImageRotationActivity activity;
    final ImageList images;
    final int index;

    RotationDelayTask(ImageRotationActivity activity, ImageList images, int index) {
        this.activity = activity;
        this.images = images;
        this.index = index;
    }

    @Override
    public void run() {
        activity.showImage(images, index + 1);
    }
}
