/*
 * Receives a RouteSet for the attendance fragment. When the call succeeded and the fragment is
 * ready, it stores the set and refreshes the punch state, but only if the set differs by equals
 * from the current routes; an equal set causes no refresh.
 */
package io.aida.plato.attendance;

import io.aida.plato.api.Callback;
import io.aida.plato.model.RouteSet;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingConfigCallback extends Callback<RouteSet> {

    TrackingConfigCallback(AttendanceFragment f) {
        fragment = f;
    }

    @Override
    public void onResult(boolean success, RouteSet routes) {
        if (fragment.isReady() && success) {
            if (!Intrinsics.areEqual(fragment.routes, routes)) {
                AttendanceFragment fragment = this.fragment;
                if (routes == null) {
                    Intrinsics.throwNpe();
                }

                fragment.routes = routes;
                fragment.refreshPunchState();
            }

        }
    }

    final AttendanceFragment fragment;
}
