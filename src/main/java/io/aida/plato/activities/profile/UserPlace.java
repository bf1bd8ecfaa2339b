package io.aida.plato.activities.profile;

import com.google.android.gms.maps.model.LatLng;

import io.aida.plato.model.Place;

/**
 * Gives a Place's coordinates through the Places API Place interface.
 */
class UserPlace implements com.google.android.gms.location.places.Place {

    final ProfileEditFragment fragment;
    final Place place;

    UserPlace(ProfileEditFragment fragment, Place place) {
        this.fragment = fragment;
        this.place = place;
    }
    @Override
    public LatLng getLatLng() {
        // getLatLng() returns the stored place's latitude and longitude.
        return new LatLng(place.getLatitude(), place.getLongitude());
    }

    @Override
    public CharSequence getAddress() {
        return null;
    }

    @Override
    public CharSequence getName() {
        return null;
    }
}
