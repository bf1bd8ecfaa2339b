/*
 * Dexter permission listener that overrides only the granted case. It reaches the edit fragment
 * through parent, the LocationPermissionClickListener that created it.
 */
package io.aida.plato.activities.marketplace;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

import io.aida.plato.util.Toaster;

import org.rics.india.R;

/**
 * Runs only after fine location permission is granted. It shows the progress wheel and starts the
 * picker under request code 1003, which comes back to the fragment's onActivityResult.
 */
public final class PlacePickerPermissionListener extends BasePermissionListener {
    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        com.google.android.gms.location.places.ui.PlacePicker.IntentBuilder builder = new com.google.android.gms.location.places.ui.PlacePicker.IntentBuilder();

        // The progress wheel is shown before the intent is built, so both catch branches hide it
        // again; on success it is left visible here.
        try {
            ProgressBar progressWheel = (ProgressBar)parent.fragment.findCachedView(R.id.location_progress_wheel);
            progressWheel.setVisibility(View.VISIBLE);
            // build throws when Google Play services is missing or needs repair, and the two
            // catches turn that into an error toast.
            Intent intent = builder.build(parent.fragment.getActivity());
            parent.fragment.startActivityForResult(intent, 1003);
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException e) {
            ((ProgressBar)parent.fragment.findCachedView(R.id.location_progress_wheel)).setVisibility(View.GONE);
            Toaster.showError(parent.fragment.getActivity(), "Repair google play services");
        } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
            ((ProgressBar)parent.fragment.findCachedView(R.id.location_progress_wheel)).setVisibility(View.GONE);
            Toaster.showError(parent.fragment.getActivity(), "Google play services not present");
        }

    }

    PlacePickerPermissionListener(LocationPermissionClickListener parent) {
        this.parent = parent;
    }

    /**
     * Read only for its fragment field.
     */
    final LocationPermissionClickListener parent;
}
