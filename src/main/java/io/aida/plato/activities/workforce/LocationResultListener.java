/*
 * Receives a location and writes it into the fragment's location form field as a
 * "longitude,latitude" string. It then refreshes the form adapter so the field shows the new
 * value.
 */
package io.aida.plato.activities.workforce;

import android.location.Location;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.fields.FormItem;

import kotlin.jvm.internal.Intrinsics;

final class LocationResultListener implements io.nlopez.smartlocation.OnLocationUpdatedListener {
    final LocationPermissionListener owner;

    LocationResultListener(LocationPermissionListener locationPermissionListener) {
        this.owner = locationPermissionListener;
    }

    @Override
    public final void onLocationUpdated(Location location) {
        FormItem fieldView = owner.fragment.locationView;
        // Both the field and the adapter must be set before a location arrives. If either is
        // missing, a NullPointerException is thrown.
        if (fieldView != null) {
            Intrinsics.checkExpressionValueIsNotNull(location, "location");
            // Longitude comes first: latitude 12.97 and longitude 77.59 give "77.59,12.97".
            fieldView.setValue(location.getLongitude() + "," + location.getLatitude());
            RecyclerView.Adapter wfAdapter = owner.fragment.adapter;
            if (wfAdapter != null) {
                wfAdapter.notifyDataSetChanged();
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
