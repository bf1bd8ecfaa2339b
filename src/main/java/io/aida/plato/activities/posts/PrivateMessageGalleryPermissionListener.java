package io.aida.plato.activities.posts;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

/**
 * Opens the gallery for the private message once storage permission is granted; a denial is not handled
 * here.
 */
class PrivateMessageGalleryPermissionListener extends BasePermissionListener {
    final PrivateMessageMenuClickListener owner;

    PrivateMessageGalleryPermissionListener(PrivateMessageMenuClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        this.owner.owner.pickImage();
    }
}
