package io.aida.plato.activities.workforce;

import android.view.View;

import com.karumi.dexter.Dexter;

final class LocationPermissionClickListener implements View.OnClickListener {
    final NewJobFragment owner;

    @Override
    public final void onClick(View view) {
        // The permission is checked on every tap; the granted path continues in
        // PlacePickerPermissionListener.
        Dexter.withActivity(owner.getActivity()).withPermission("android.permission.ACCESS_FINE_LOCATION").withListener(new PlacePickerPermissionListener(this)).check();
    }

    LocationPermissionClickListener(NewJobFragment newJobFragment) {
        this.owner = newJobFragment;
    }
}
