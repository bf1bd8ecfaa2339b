/*
 * Shows a fixed, non-interactive map centred on one company's coordinates. When the map is ready,
 * it moves the camera to the point, zooms in, turns off every gesture and adds one marker at that
 * same point. Both coordinates must be non-null, or onMapReady throws a NullPointerException
 * before touching the map.
 */
package io.aida.plato.activities.marketplace;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

final class CompanyMapCallback implements OnMapReadyCallback {
    final Double lat;
    final Double lng;

    @Override
    public final void onMapReady(GoogleMap map) {
        Double latValue = this.lat;
        if (latValue == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            double latitude = latValue;
            Double lngValue = this.lng;
            if (lngValue == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                double longitude = lngValue;
                // The camera is centred first; the zoom update that follows changes only the zoom
                // level and keeps this target.
                map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
                map.moveCamera(CameraUpdateFactory.zoomTo(16.0F));
                Intrinsics.checkExpressionValueIsNotNull(map, "map");
                UiSettings uiSettings = map.getUiSettings();
                Intrinsics.checkExpressionValueIsNotNull(uiSettings, "map.uiSettings");
                // With every gesture off, the user cannot pan or zoom away from the company.
                uiSettings.setAllGesturesEnabled(false);
                com.google.android.gms.maps.model.MarkerOptions marker = new com.google.android.gms.maps.model.MarkerOptions();
                // The marker uses the same point as the camera centre; both Doubles were already
                // checked for null above.
                marker.position(new LatLng(this.lat, this.lng));
                map.addMarker(marker);
            }
        }
    }

    CompanyMapCallback(Double lat, Double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
