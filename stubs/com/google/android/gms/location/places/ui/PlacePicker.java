// Stand-in for the legacy Places API's com.google.android.gms.location.places.ui.PlacePicker (not served here);
// not the real library. The Places service behind the picker no longer exists, so build(...) always throws
// GooglePlayServicesNotAvailableException (the callers catch it); getPlace reads a place from a result Intent.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;

public class PlacePicker {

    public static Place getPlace(Context context, Intent intent) {
        return PlaceResults.read(intent);
    }

    public static class IntentBuilder {

        public IntentBuilder() {
        }

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            throw PlaceResults.serviceMissing();
        }
    }
}
