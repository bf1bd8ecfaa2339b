package io.aida.plato.activities.marketplace;

import android.view.View;

import com.karumi.dexter.Dexter;

/**
 * Asks for fine location through Dexter. Only a grant continues, in LocationPermissionListener2.
 */
final class LocationPermissionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        Dexter.withActivity(fragment.getActivity()).withPermission("android.permission.ACCESS_FINE_LOCATION").withListener(new LocationPermissionListener2(this)).check();
    }

    LocationPermissionClickListener(EditCompanyFragment fragment) {
        this.fragment = fragment;
    }

    final EditCompanyFragment fragment;
}
