package io.aida.plato.activities.forum;

import android.content.Intent;
import android.provider.MediaStore;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

/**
 * Opens the gallery once storage permission is granted; the picked image comes back to the
 * fragment as request 1001.
 */
class GalleryPermissionListener extends BasePermissionListener {

    final PickImageMenuListener menuListener;

    GalleryPermissionListener(PickImageMenuListener listener) {
        menuListener = listener;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        menuListener.fragment.startActivityForResult(intent, 1001);
    }
}
