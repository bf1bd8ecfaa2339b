/*
 * Continues the location flow once fine location permission is granted. It shows the
 * NewJobFragment's location progress wheel and starts the Play Services place picker for a result
 * with request code 1003. If Play Services needs repair or is missing, the wheel is hidden again
 * and an error toast is shown. Only the granted callback is overridden, so the other outcomes keep
 * BasePermissionListener's behaviour.
 */
package io.aida.plato.activities.workforce;

import android.view.View;
import android.widget.ProgressBar;

import app.ids2.ViewIds;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

import io.aida.plato.util.Toaster;

public final class PlacePickerPermissionListener extends BasePermissionListener {
    /**
     * owner.owner is the NewJobFragment whose tap started the permission check.
     */
    final LocationPermissionClickListener owner;

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        com.google.android.gms.location.places.ui.PlacePicker.IntentBuilder builder = new com.google.android.gms.location.places.ui.PlacePicker.IntentBuilder();
        try {
            // The wheel is shown before the picker intent is built, because building can throw;
            // both catch branches hide it again.
            ProgressBar progressBar = (ProgressBar) owner.owner.findCachedView(ViewIds.location_progress_wheel);
            progressBar.setVisibility(View.VISIBLE);
            NewJobFragment fragment = owner.owner;
            androidx.fragment.app.FragmentActivity activity = owner.owner.getActivity();
            // Started from the fragment, so the result comes back to the fragment's
            // onActivityResult with request code 1003.
            fragment.startActivityForResult(builder.build(activity), 1003);
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException e) {
            ((ProgressBar) owner.owner.findCachedView(ViewIds.location_progress_wheel)).setVisibility(View.GONE);
            Toaster.showError(owner.owner.getActivity(), "Repair google play services");
        } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
            ((ProgressBar) owner.owner.findCachedView(ViewIds.location_progress_wheel)).setVisibility(View.GONE);
            Toaster.showError(owner.owner.getActivity(), "Google play services not present");
        }

    }

    PlacePickerPermissionListener(LocationPermissionClickListener locationPermissionClickListener) {
        this.owner = locationPermissionClickListener;
    }
}
