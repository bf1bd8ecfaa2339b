/*
 * Runs the request button's work once access is granted, picking one of two server calls from the
 * current appointment's status. Status 0 accepts the existing request with AcceptSuccessCallback.
 * Any other status, or no appointment, builds a new request from the chosen user and slot and
 * submits it with RequestSlotCallback. Both paths show the loading overlay and disable the request
 * button first; the callbacks hide the overlay and re-enable the button on failure. The fragment
 * is reached through owner.owner.
 */
package io.aida.plato.activities.my_calendar;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import com.pnikosis.materialishprogress.ProgressWheel;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.SlotRequestRepository;
import io.aida.plato.model.Appointment;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.MeetingSlot;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.ids2.ViewIds;

final class RequestMeetingAction implements Task {
    final RequestClickListener owner;

        @Override
        public final void execute() {
        Integer status;
        int i;
        Appointment slotRequest = owner.owner.getSlotRequest();
        // A missing appointment or a null status defaults to 1, so a fresh booking takes the
        // submit path.
        if(slotRequest != null && (status = slotRequest.getStatus()) != null) {
            i = status;
        } else {
            i = 1;
        }
        // status 0 is a pending request that gets accepted, anything else sends a new request
        if(i == 0) {
            FragmentActivity hostactivity = owner.owner.getActivity();
            OrganisationKey organisationkey = owner.owner.level;
            // A repository is created on each tap from the host activity and organisation key.
            SlotRequestRepository slotrequestrepository = new SlotRequestRepository(hostactivity, organisationkey);
            RelativeLayout relativelayout = (RelativeLayout)owner.owner.findCachedView(ViewIds.loading_overlay);
            Intrinsics.checkExpressionValueIsNotNull(relativelayout, "loading_overlay");
            // The overlay covers the screen while the call runs.
            relativelayout.setVisibility(View.VISIBLE);
            ((ProgressWheel)owner.owner.findCachedView(ViewIds.progress_wheel)).spin();
            Button button = (Button)owner.owner.findCachedView(ViewIds.request);
            Intrinsics.checkExpressionValueIsNotNull(button, "request");
            button.setEnabled(false);
            // A null appointment would already have taken the submit path, since it defaults the
            // status to 1.
            Appointment appointment = owner.owner.getSlotRequest();
            if(appointment == null)
                Intrinsics.throwNpe();
            slotrequestrepository.acceptSlotRequest(appointment, new AcceptSuccessCallback(this));
            return;
        } else {
            FragmentActivity hostactivity = owner.owner.getActivity();
            OrganisationKey organisationkey1 = owner.owner.level;
            SlotRequestRepository slotrequestrepository2 = new SlotRequestRepository(hostactivity, organisationkey1);
            JsonBuilder jsonbuilder = new JsonBuilder();
            Attendee attendee = owner.owner.getUser();
            if(attendee == null)
                Intrinsics.throwNpe();
            // The request names the other user and the slot. A null user or slot throws before any
            // view changes.
            jsonbuilder.put("user_id", attendee.getId());
            MeetingSlot slot = owner.owner.getSlot();
            if(slot == null)
                Intrinsics.throwNpe();
            jsonbuilder.put("slot_id", slot.getId());
            MeetingSlot slot1 = owner.owner.getSlot();
            if(slot1 == null)
                Intrinsics.throwNpe();
            long time = slot1.getStart().getTime();
            // Times are sent as whole epoch seconds. Integer division drops the milliseconds, so a
            // start of 90500 ms becomes 90.
            long divisor = 1000;
            jsonbuilder.put("start", time / divisor);
            MeetingSlot slot2 = owner.owner.getSlot();
            if(slot2 == null)
                Intrinsics.throwNpe();
            jsonbuilder.put("end", slot2.getEnd().getTime() / divisor);
            JSONObject jsonobject = jsonbuilder.build();
            // The overlay and the disabled button come after the JSON is built, so a missing user
            // or slot throws before the screen changes.
            RelativeLayout relativelayout1 = (RelativeLayout)owner.owner.findCachedView(ViewIds.loading_overlay);
            Intrinsics.checkExpressionValueIsNotNull(relativelayout1, "loading_overlay");
            relativelayout1.setVisibility(View.VISIBLE);
            ((ProgressWheel)owner.owner.findCachedView(ViewIds.progress_wheel)).spin();
            Button button1 = (Button)owner.owner.findCachedView(ViewIds.request);
            if(button1 == null)
                Intrinsics.throwNpe();
            button1.setEnabled(false);
            Intrinsics.checkExpressionValueIsNotNull(jsonobject, "jsonObject");
            // The new Appointment is built from the JSON alone and handed to the repository.
            Appointment appointment1 = new Appointment(jsonobject);
            slotrequestrepository2.submitSlotRequest(appointment1, new RequestSlotCallback(this));
            return;
        }
    }

     RequestMeetingAction(RequestClickListener requestclicklistener) {
          super();
          owner=requestclicklistener;
    }
}
