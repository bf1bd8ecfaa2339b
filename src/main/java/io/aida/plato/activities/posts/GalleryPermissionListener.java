package io.aida.plato.activities.posts;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

/**
 * Opens the gallery for the new post once storage permission is granted; a denial is not handled
 * here.
 */
class GalleryPermissionListener extends BasePermissionListener {
    final NewPostMenuClickListener owner;

    GalleryPermissionListener(NewPostMenuClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        this.owner.owner.pickImage();
    }
}
