// Part of the stand-in for the legacy Places API (play-services-places is not served here); not the real
// library. Reads a picked place from a result Intent's extras, and tells that the picker service is missing.
package com.google.android.gms.location.places.ui;

import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

final class PlaceResults {

    static final String EXTRA_LATITUDE = "place_latitude";
    static final String EXTRA_LONGITUDE = "place_longitude";
    static final String EXTRA_NAME = "place_name";
    static final String EXTRA_ADDRESS = "place_address";

    private PlaceResults() {
    }

    /** The legacy Places service was shut down, so no picker can be opened. */
    static GooglePlayServicesNotAvailableException serviceMissing() {
        return new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
    }

    /** The place in the result, or null when the Intent holds none. */
    static Place read(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_LATITUDE) || !intent.hasExtra(EXTRA_LONGITUDE)) {
            return null;
        }
        final LatLng latLng = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0));
        final CharSequence name = intent.getCharSequenceExtra(EXTRA_NAME);
        final CharSequence address = intent.getCharSequenceExtra(EXTRA_ADDRESS);
        return new Place() {
            @Override
            public LatLng getLatLng() {
                return latLng;
            }

            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public CharSequence getName() {
                return name;
            }
        };
    }
}
