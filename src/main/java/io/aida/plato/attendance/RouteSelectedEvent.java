/*
 * Event naming the route a user picked, posted by RouteSelectListener.
 */
package io.aida.plato.attendance;

import io.aida.plato.model.CategoryItem;

public class RouteSelectedEvent {

    public RouteSelectedEvent(CategoryItem route) {
        this.route = route;
    }

    public CategoryItem route;
}
