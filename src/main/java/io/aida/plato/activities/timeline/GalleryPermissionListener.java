package io.aida.plato.activities.timeline;

import android.content.Intent;
import android.provider.MediaStore;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

/**
 * Opens the gallery once storage permission is granted, for the timeline's upload menu or the
 * notification screen's picker; the picked image comes back to the owner as request 1001.
 */
class GalleryPermissionListener extends BasePermissionListener {

    final PickImageMenuListener menuListener;
    final BottomSheetMenuListener sheetListener;

    GalleryPermissionListener(PickImageMenuListener listener) {
        menuListener = listener;
        sheetListener = null;
    }

    GalleryPermissionListener(BottomSheetMenuListener listener) {
        menuListener = null;
        sheetListener = listener;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (menuListener != null) {
            menuListener.activity.startActivityForResult(intent, 1001);
        } else {
            sheetListener.fragment.startActivityForResult(intent, 1001);
        }
    }
}
