/*
 * Launches the fragment's camera once the requested permission is granted; only the granted case
 * is handled here.
 */
package io.aida.plato.activities.workforce;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

public final class StoragePermissionListener extends BasePermissionListener {
    final WorkforceJobFragment fragment;

    StoragePermissionListener(WorkforceJobFragment workforceJobFragment) {
        this.fragment = workforceJobFragment;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        this.fragment.launchCamera();
    }
}
