/*
 * Launches the Google Play services place picker once location permission is granted, making the
 * map container visible first. A denial is left to the base listener.
 */
package io.aida.plato.activities.profile;

import android.view.View;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

import io.aida.plato.util.Toaster;

class PlacePickerPermissionListener extends BasePermissionListener {

    final ProfileEditFragment fragment;

    PlacePickerPermissionListener(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        com.google.android.gms.location.places.ui.PlacePicker.IntentBuilder builder = new com.google.android.gms.location.places.ui.PlacePicker.IntentBuilder();
        try {
            fragment.mapContainer.setVisibility(View.VISIBLE);
            // The picker result returns to the fragment's onActivityResult under request code
            // 1003, which that handler must match.
            fragment.startActivityForResult(builder.build(fragment.getActivity()), 1003);
            // Start the Intent by requesting a result, identified by a request code.
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException e) {
            // Both Play services failures are reported with a toast, and no activity starts.
            Toaster.show(fragment.getActivity(), "Repair google play services");
        } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
            Toaster.show(fragment.getActivity(), "Google play services not present");
        }
    }
}
