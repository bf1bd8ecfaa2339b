/*
 * Posts a RouteSelectedEvent on the default EventBus when a route card's select button is tapped.
 * holder.route is read at tap time, so it follows the route last bound to that recycled holder.
 */
package io.aida.plato.attendance;

import android.view.View;

class RouteSelectListener implements View.OnClickListener {

    RouteSelectListener(RoutesAdapter.RouteHolder holder, RoutesAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        de.greenrobot.event.EventBus.getDefault().post(new RouteSelectedEvent(holder.route));
    }

    final RoutesAdapter.RouteHolder holder;
    final RoutesAdapter adapter;
}
