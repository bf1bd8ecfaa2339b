package io.aida.plato.activities.blog;

import android.content.Intent;
import android.provider.MediaStore;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

/**
 * Opens the gallery once storage permission is granted; the picked image comes back to the
 * activity as request 1001 and is cropped there.
 */
class GalleryPermissionListener extends BasePermissionListener {

    final PickerMenuListener menuListener;

    GalleryPermissionListener(PickerMenuListener listener) {
        menuListener = listener;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        menuListener.activity.startActivityForResult(intent, 1001);
    }
}
