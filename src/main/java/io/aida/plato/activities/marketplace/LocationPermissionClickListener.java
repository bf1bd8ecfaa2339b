/*
 * Click handler for EditCompanyFragment that runs one Dexter permission check per click.
 */
package io.aida.plato.activities.marketplace;

import android.view.View;

import com.karumi.dexter.Dexter;

/**
 * Asks for fine location through Dexter. Only a grant continues, in PlacePickerPermissionListener.
 */
final class LocationPermissionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        // This listener, not the fragment, is handed to PlacePickerPermissionListener, which can
        // reach the fragment through the fragment field.
        Dexter.withActivity(fragment.getActivity()).withPermission("android.permission.ACCESS_FINE_LOCATION").withListener(new PlacePickerPermissionListener(this)).check();
    }

    LocationPermissionClickListener(EditCompanyFragment fragment) {
        this.fragment = fragment;
    }

    final EditCompanyFragment fragment;
}
