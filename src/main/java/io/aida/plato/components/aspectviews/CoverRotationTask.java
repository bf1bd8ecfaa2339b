/*
 * One rotation step for a CoverImageView: it advances the view's image index, wrapping to zero
 * after the last image, and has the view show that image, which schedules the next step.
 */
package io.aida.plato.components.aspectviews;

import java.util.ArrayList;

class CoverRotationTask implements Runnable {
    final CoverImageView view;
    final ArrayList images;

    CoverRotationTask(CoverImageView view, ArrayList images) {
        this.view = view;
        this.images = images;
    }

    public void run() {
        this.view.imageIndex = (this.view.imageIndex + 1) % this.images.size();
        this.view.showImages(this.images);
    }
}
