/*
 * Event carrying the location fix obtained for a route card, posted on EventBus by
 * LocationFixListener.
 */
package io.aida.plato.attendance;

import android.location.Location;

import io.aida.plato.model.Place;

public class RouteLocation {

    public RouteLocation(Place route, Location location) {
        this.route = route;
        this.location = location;
    }

    public Place route;
    public Location location;
}
