/*
 * Dexter calls this after the user grants a location permission; it then loads the map of a
 * CompaniesMapFragment. It continues only when both fine and coarse location checks return 0, the
 * PERMISSION_GRANTED value. It reads the location manager's last GPS fix. It then calls
 * getMapAsync on the fragment's map fragment with either a KnownLocationMapCallback carrying that
 * fix or a NoLocationMapCallback. If either permission is missing, nothing happens.
 */
package io.aida.plato.activities.marketplace;

import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.SupportMapFragment;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionListener extends BasePermissionListener {
  /**
   * This is the fragment whose activity, location manager and map fragment are read each time a
   * grant arrives.
   */
  final CompaniesMapFragment fragment;

  LocationPermissionListener(CompaniesMapFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onPermissionGranted(PermissionGrantedResponse response) {
    FragmentActivity activity = this.fragment.getActivity();
    // Intrinsics.throwNpe throws a NullPointerException, so a detached fragment ends the method
    // here instead of reaching the permission check.
    if (activity == null) {
      Intrinsics.throwNpe();
    }

    // Both permissions are checked again even though Dexter reported a grant; if only one is
    // granted, no map callback is registered.
    if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
      activity = this.fragment.getActivity();
      if (activity == null) {
        Intrinsics.throwNpe();
      }

      if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
        // A null manager, like a null activity or map fragment below, raises a
        // NullPointerException.
        LocationManager manager = this.fragment.getLocationManager();
        if (manager == null) {
          Intrinsics.throwNpe();
        }

        // The map callback depends on whether a last GPS fix is available
        Location lastKnownLocation = manager.getLastKnownLocation("gps");
        if (lastKnownLocation != null) {
          SupportMapFragment mapFragment = this.fragment.getMapFragment();
          if (mapFragment == null) {
            Intrinsics.throwNpe();
          }
          mapFragment.getMapAsync(new KnownLocationMapCallback(this, lastKnownLocation));
        } else {
          SupportMapFragment mapFragment = this.fragment.getMapFragment();
          if (mapFragment == null) {
            Intrinsics.throwNpe();
          }
          mapFragment.getMapAsync(new NoLocationMapCallback(this));
        }
      }
    }

  }
}
