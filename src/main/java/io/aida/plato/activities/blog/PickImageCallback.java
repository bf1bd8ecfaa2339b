/*
 * Task run by the camera button's access check that opens the image picker on the listener's
 * activity.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.util.Task;

class PickImageCallback implements Task {

    final CameraClickListener listener;

    PickImageCallback(CameraClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        this.listener.activity.showImagePicker();
    }

}
