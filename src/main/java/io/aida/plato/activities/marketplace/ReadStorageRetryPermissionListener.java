package io.aida.plato.activities.marketplace;

import android.content.Intent;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

/**
 * Once read-storage permission is granted, opens the file picker for a PDF document. The result
 * comes back to the fragment's onActivityResult under request code 1007.
 */
final class ReadStorageRetryPermissionListener extends BasePermissionListener {
    final ReadStorageRetryClickListener listener;

    ReadStorageRetryPermissionListener(ReadStorageRetryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        listener.fragment.startActivityForResult(intent, 1007);
    }
}
