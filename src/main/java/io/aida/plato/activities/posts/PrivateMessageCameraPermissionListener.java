/*
 * Dexter listener for the private-message photo option: after camera permission is granted it
 * reaches PostPrivateMessageActivity through the menu listener's owner field and calls takePhoto.
 */
package io.aida.plato.activities.posts;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

class PrivateMessageCameraPermissionListener extends BasePermissionListener {
    final PrivateMessageMenuClickListener owner;

    PrivateMessageCameraPermissionListener(PrivateMessageMenuClickListener listener) {
        owner = listener;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        owner.owner.takePhoto();
    }
}
