package io.aida.plato.activities.profile;

import com.google.android.gms.location.places.a_2;
import com.google.android.gms.maps.model.LatLng;

import io.aida.plato.model.Place;

/**
 * Gives a Place's coordinates through the a_2 interface.
 */
class UserPlace implements a_2 {

    final ProfileEditFragment fragment;
    final Place place;

    UserPlace(ProfileEditFragment fragment, Place place) {
        this.fragment = fragment;
        this.place = place;
    }
    @Override
    public LatLng b() {
        // b() returns the stored place's latitude and longitude.
        return new LatLng(place.getLatitude(), place.getLongitude());
    }

    @Override
    public CharSequence a() {
        return null;
    }

    @Override
    public CharSequence getName() {
        return null;
    }
}
