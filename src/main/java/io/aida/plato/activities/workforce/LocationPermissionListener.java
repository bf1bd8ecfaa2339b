/*
 * Dexter permission listener for WorkforceJobFragment. When location permission is granted, it
 * asks LocationDialogs to request a location, passing the fragment's string resolver and a
 * LocationResultListener that writes the result back into the fragment. A denial gets only the
 * base class behaviour.
 */
package io.aida.plato.activities.workforce;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

import io.aida.plato.util.LocationDialogs;

public final class LocationPermissionListener extends BasePermissionListener {
    final WorkforceJobFragment fragment;

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        LocationDialogs.requestLocation(this.fragment.getActivity(),
                this.fragment.stringResolver, new LocationResultListener(this));
    }

    LocationPermissionListener(WorkforceJobFragment workforceJobFragment) {
        this.fragment = workforceJobFragment;
    }
}
