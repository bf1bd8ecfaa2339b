/*
 * Runs after the punch-in confirmation dialog closes. On a positive answer with a ready fragment,
 * it builds a new Attendance record with today's date as item_id and the current time as
 * punch_in_time. It then stores the record through the fragment's punchService, asks for location
 * permission and refreshes the punch state.
 */
package io.aida.plato.attendance;

import io.aida.plato.api.Callback;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Attendance;
import io.aida.plato.model.CategoryItem;
import io.aida.plato.util.DateUtils;
import io.aida.plato.util.json.JsonBuilder;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CheckinCallback extends Callback<Void> {

    CheckinCallback(CheckinClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, Void result) {
        // A declined dialog or a fragment that is no longer ready leaves currentPunch and storage
        // untouched.
        if (success && owner.fragment.isReady()) {
            final String itemId = DateUtils.formatDate(new Date());
            final String punchInTime = DateUtils.formatTime(new Date());
            final String routeId;
            // A route is optional; with no selected route, route_id is put as null.
            if (owner.fragment.selectedRoute == null) {
                routeId = null;
            }
            else {
                CategoryItem selectedRoute = owner.fragment.selectedRoute;
                if (selectedRoute == null) {
                    Intrinsics.throwNpe();
                }
                routeId = selectedRoute.getId();
            }
            JsonBuilder attributes = new JsonBuilder();
            // Both location lists start empty; PunchOutCallback later copies them from
            // currentPunch into the closing record.
            attributes.put("location", new JSONArray());
            attributes.put("route_locations", new JSONArray());
            attributes.put("punch_in_time", punchInTime);
            attributes.put("item_id", itemId);
            attributes.put("route_id", routeId);
            JSONObject json = attributes.build();
            // The same instance is kept on the fragment and passed to store, so the fragment's
            // punch and the stored one are one object.
            owner.fragment.currentPunch = new Attendance(json);
            EntityRepository punchService = owner.fragment.punchService;
            if (punchService == null) {
                Intrinsics.throwNpe();
            }

            punchService.store(owner.fragment.currentPunch);

            owner.fragment.requestLocationPermission();

            owner.fragment.refreshPunchState();
        }

    }

    final CheckinClickListener owner;

}
