/*
 * Closes the current punch after the punch-out confirmation. On a positive answer with a ready
 * fragment, it builds a new Attendance from currentPunch, carrying over locations, route
 * locations, punch-in time and route id. It adds the current time as punch_out_time and today's
 * date as item_id, then stores the record, cancels the job under the fragment's feature key and
 * refreshes the punch state.
 */
package io.aida.plato.attendance;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;

import io.aida.plato.api.Callback;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Attendance;
import io.aida.plato.util.DateUtils;
import io.aida.plato.util.json.JsonBuilder;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class PunchOutCallback extends Callback<Void> {

    @Override
    public void onResult(boolean success, Void result) {
        if (success && owner.fragment.isReady()) {
            final String itemId = DateUtils.formatDate(new Date());
            final String punchOutTime = DateUtils.formatTime(new Date());
            JsonBuilder attributes = new JsonBuilder();

            // A punch must already exist; a null currentPunch makes Intrinsics.throwNpe throw a
            // NullPointerException.
            Attendance punch = owner.fragment.currentPunch;
            if (punch == null) {
                Intrinsics.throwNpe();
            }
            attributes.put("location", punch.getLocationsJson().build());

            punch = owner.fragment.currentPunch;
            if (punch == null) {
                Intrinsics.throwNpe();
            }

            attributes.put("route_locations", punch.getRouteLocationsJson().build());

            punch = owner.fragment.currentPunch;
            if (punch == null) {
                Intrinsics.throwNpe();
            }

            attributes.put("punch_in_time", punch.getPunchInTime());
            attributes.put("punch_out_time", punchOutTime);

            punch = owner.fragment.currentPunch;
            if (punch == null) {
                Intrinsics.throwNpe();
            }

            attributes.put("route_id", punch.getRouteId());
            // item_id takes the punch-out date, so a punch that starts before midnight and ends
            // after it is filed under the second day.
            attributes.put("item_id", itemId);
            JSONObject json = attributes.build();
            owner.fragment.currentPunch = new Attendance(json);
            EntityRepository punchService = owner.fragment.punchService;
            if (punchService == null) {
                Intrinsics.throwNpe();
            }

            // The job scheduled under the fragment's feature key is cancelled only after the
            // closed punch has been stored.
            punchService.store(owner.fragment.currentPunch);
            (new FirebaseJobDispatcher(new GooglePlayDriver(owner.fragment.getActivity())))
                    .cancel(owner.fragment.getFeatureKey());
            owner.fragment.refreshPunchState();
        }
    }

    PunchOutCallback(PunchOutClickListener owner) {
        this.owner = owner;
    }

    final PunchOutClickListener owner;
}
