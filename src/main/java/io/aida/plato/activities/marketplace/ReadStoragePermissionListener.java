package io.aida.plato.activities.marketplace;

import android.content.Intent;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

/**
 * Once read-storage permission is granted, opens the image picker for a new gallery image. The
 * result comes back to the fragment's onActivityResult under request code 1006.
 */
final class ReadStoragePermissionListener extends BasePermissionListener {
    final ReadStorageClickListener listener;

    ReadStoragePermissionListener(ReadStorageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        listener.fragment.startActivityForResult(intent, 1006);
    }
}
