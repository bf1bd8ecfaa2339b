/*
 * Dexter listener for the new-post photo option: once camera permission is granted it reaches
 * NewPostActivity through the menu listener and calls takePhoto.
 */
package io.aida.plato.activities.posts;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

class PostCameraPermissionListener extends BasePermissionListener {
    final NewPostMenuClickListener owner;

    PostCameraPermissionListener(NewPostMenuClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        this.owner.owner.takePhoto();
    }
}
