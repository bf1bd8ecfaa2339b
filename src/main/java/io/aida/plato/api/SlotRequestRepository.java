/*
 * Client for appointment slot requests. It can list them by time range, list them for one user,
 * fetch one, and submit, cancel or accept one. Every method first reads the current attendee from
 * UserService, and with none it answers failure and sends nothing. Otherwise it builds a path,
 * sends an asynchronous request, and hands the response to a callback class that parses it.
 * Methods taking a TimedResultCallback also report a status code.
 */
package io.aida.plato.api;

import android.content.Context;

import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.RequestBuilder;
import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Appointment;
import io.aida.plato.model.AppointmentList;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.ApiRequestFactory;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SlotRequestRepository {

    private final Context context;

    private final OrganisationKey session;

    /**
     * Supplies the current attendee that every method checks and passes to the request factory.
     */
    private final UserService userStore;

    public SlotRequestRepository(Context context, OrganisationKey session) {
        this.context = context;
        this.session = session;
        this.userStore = new UserService(this.context, this.session);
    }

    public void fetchSlotRequests(long start, long end, Callback<AppointmentList> callback) {

        Attendee attendee = userStore.getCurrentUser();

        if (attendee == null) {
            callback.onResult(false, null);
            return;
        }

        String id = "/slot_requests";

        // getFeatureJsonPath gets an empty feature id here, so no specific feature is named.
        String path = session.getFeatureJsonPath("", id);

        RequestBuilder apiRequest = ApiRequestFactory
                .create(context.getApplicationContext(), session, attendee)
                .fetch(path);

        // Start and end are sent as decimal strings, so 1000 and 2000 become
        // start_time=1000&end_time=2000.
        apiRequest.addQuery("start_time", String.valueOf(start));

        apiRequest.addQuery("end_time", String.valueOf(end));

        ((Builders.Any.B) apiRequest).asString().withResponse().setCallback(new SlotRequestsRangeCallback(this, session, callback));

    }

    public void fetchUserSlotRequests(String userId,
                                      Callback<AppointmentList> callback) {

        Attendee attendee = userStore.getCurrentUser();

        if (attendee == null) {
            callback.onResult(false, null);
            return;
        }

        // User id 12 gives users/12/slot_requests.
        String path = session.getJsonPath(String.format("users/%s/slot_requests", userId));

        ApiRequestFactory
                .create(context.getApplicationContext(), session, attendee)
                .fetch(path)
                .asString()
                .withResponse()
                .setCallback(new UserSlotRequestsCallback(this, session, callback));
    }

    public void submitSlotRequest(Appointment slotRequest,
                                  TimedResultCallback<Appointment> callback) {

        Attendee attendee = userStore.getCurrentUser();

        if (attendee == null) {
            // A missing attendee is reported as status 500, although no request was made.
            callback.onResult(false, 500, null);
            return;
        }

        // Submitting needs the owner's user id and the slot id, e.g.
        // users/4/slots/6/slot_requests.
        String path = session.getJsonPath(String.format("users/%s/slots/%s/slot_requests", slotRequest.getUserId(), slotRequest.getSlotId()));

        Builders.Any.B apiRequest = ApiRequestFactory
                .create(context.getApplicationContext(), session, attendee)
                .post(path);

        try {
            // The appointment's string form is parsed as JSON, so the request body depends on
            // Appointment.toString producing a JSON object.
            JSONObject jsonObject = new JSONObject(slotRequest.toString());
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                // Each top-level key becomes one multipart field of the POST.
                apiRequest.setMultipartParameter(key, value);
            }
        } catch (JSONException e) {
            // If parsing fails, the error is only printed and the POST is still sent, carrying any
            // fields set before the failure.
            e.printStackTrace();
        }

        // SlotRequestSubmitCallback forwards the server's status code when the request fails.
        apiRequest.asString().withResponse().setCallback(new SlotRequestSubmitCallback(this, session, callback));
    }

    public void fetchSlotRequest(String slotId, Callback<Appointment> callback) {

        Attendee attendee = userStore.getCurrentUser();

        if (attendee == null) {
            callback.onResult(false, null);
            return;
        }

        // For slot id 8 the relative part is /slot_requests/8, again under an empty feature id.
        String path = session.getFeatureJsonPath("", "/slot_requests/" + slotId);

        ApiRequestFactory
                .create(context.getApplicationContext(), session, attendee)
                .fetch(path)
                .asString()
                .withResponse()
                .setCallback(new SlotRequestCallback(this, session, callback));
    }

    public void cancelSlotRequest(Appointment slotRequest,
                                  Callback<Appointment> callback) {

        Attendee attendee = userStore.getCurrentUser();

        if (attendee == null) {
            callback.onResult(false, null);
            return;
        }

        // Cancel and accept need all three ids, e.g. users/1/slots/2/slot_requests/3/cancel.
        String path =
                session.getJsonPath(String.format("users/%s/slots/%s/slot_requests/%s/cancel",
                        slotRequest.getUserId(), slotRequest.getSlotId(), slotRequest.getId()));

        // POST without a body, and SlotRequestDetailCallback parses the reply into an Appointment.
        ApiRequestFactory
                .create(context.getApplicationContext(), session, attendee)
                .post(path)
                .asString()
                .withResponse()
                .setCallback(new SlotRequestDetailCallback(this, session, callback));
    }

    public void acceptSlotRequest(Appointment slotRequest,
                                  TimedResultCallback<Appointment> callback) {

        Attendee attendee = userStore.getCurrentUser();

        if (attendee == null) {
            // Same 500 convention as submit when there is no attendee.
            callback.onResult(false, 500, null);
            return;
        }

        // Same path shape as cancel, ending in accept instead.
        String path =
                session.getJsonPath(String.format("users/%s/slots/%s/slot_requests/%s/accept",
                        slotRequest.getUserId(), slotRequest.getSlotId(), slotRequest.getId()));

        // SlotRequestAcceptCallback passes the server's status code on error and 200 on success.
        ApiRequestFactory
                .create(context.getApplicationContext(), session, attendee)
                .post(path)
                .asString()
                .withResponse()
                .setCallback(new SlotRequestAcceptCallback(this, session, callback));
    }

}
