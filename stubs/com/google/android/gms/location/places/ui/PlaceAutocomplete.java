// Stand-in for the legacy Places API's com.google.android.gms.location.places.ui.PlaceAutocomplete (not served
// here); not the real library. The Places service behind autocomplete no longer exists, so build(...) always
// throws GooglePlayServicesNotAvailableException (the callers catch it); getPlace reads a place from a result Intent.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLngBounds;

public class PlaceAutocomplete {

    public static Place getPlace(Context context, Intent intent) {
        return PlaceResults.read(intent);
    }

    public static class IntentBuilder {
        private final int mode;
        private AutocompleteFilter filter;
        private LatLngBounds boundsBias;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            this.filter = filter;
            return this;
        }

        public IntentBuilder setBoundsBias(LatLngBounds bounds) {
            this.boundsBias = bounds;
            return this;
        }

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            throw PlaceResults.serviceMissing();
        }
    }
}
