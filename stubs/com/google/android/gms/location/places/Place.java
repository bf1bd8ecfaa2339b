// Stand-in for the legacy Places API's com.google.android.gms.location.places.Place (play-services-places is
// not served here); not the real library. A picked place.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    LatLng getLatLng();

    CharSequence getAddress();

    CharSequence getName();
}
