package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ActivityList;
import io.aida.plato.model.Appointment;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Event2;
import io.aida.plato.util.ApiRequestFactory;

import org.json.JSONObject;

/**
 * Slot and appointment requests. Every method first needs a current user and reports failure
 * through the callback without a request if there is none.
 */
public class SlotRepository {
    private final Context context;
    private final OrganisationKey client;
    private final UserService session;

    public SlotRepository(Context context, OrganisationKey client) {
        this.context = context;
        this.client = client;
        this.session = new UserService(context, client);
    }

    public void getSlots(final Callback<ActivityList> callback) {
        final Attendee currentUser = this.session.getCurrentUser();
        if (currentUser == null) {
            callback.onResult(false, null);
            return;
        }
        // Slots are read from the current user's own path, users/{id}/slots.
        String url = this.client.getJsonPath("users/" + currentUser.getId() + "/slots");
        ApiRequestFactory.create(this.context.getApplicationContext(), client, currentUser).fetch(url).b().a().a(new CommentResponseHandler(this, client, callback));
    }

    public void inviteUser(Event2 slot, String attendeeId, String locationId, final TimedResultCallback<Appointment> callback) {
        Attendee user = this.session.getCurrentUser();
        // With no user, the 500 passed here is set locally; no request is made.
        if (user == null) {
            callback.onResult(false, 500, null);
            return;
        }

        // For example, user "u1" and slot "s9" give "users/u1/slots/s9/slot_requests/invite_user".
        String invite_key = this.client.getJsonPath(String.format("users/%s/slots/%s/slot_requests/invite_user", user.getId(), slot.getId()));

        f.i.b.b.s_2 request = ApiRequestFactory.create(this.context.getApplicationContext(), client, user).fetch(invite_key);
        // The invited attendee is sent as "requestor_id".
        request.c( "requestor_id", attendeeId);
        request.c("location_id", locationId);
        ((f.i.b.b.i_2) request).b().a().a(new ReplyResponseHandler(this, client, callback));
    }

    /**
     * The path uses the given attendee's id, while the current user only authenticates the
     * request. jSONObject must be non-null.
     */
    public void requestSlot(Attendee attendee, JSONObject jSONObject, final TimedResultCallback<Appointment> callback) {
        Attendee user = this.session.getCurrentUser();
        if (user == null) {
            callback.onResult(false, 500, null);
            return;
        }

        String request_key = this.client.getJsonPath(String.format("users/%s/slots/request_slot", attendee.getId()));

        f.i.b.b.r_2 request = ApiRequestFactory.create(this.context.getApplicationContext(), client, user).fetch(request_key);
        f.f.d.y jsonContent = (f.f.d.y) new f.f.d.A().a(jSONObject.toString());
        request.a( jsonContent);
        ((f.i.b.b.f_2) request).b().a().a(new ReplyCodeHandler(this, client, callback));
    }

    public void createSlots(JSONObject jSONObject, final TimedResultCallback<ActivityList> callback) {
        Attendee user = session.getCurrentUser();
        if (user == null) {
            callback.onResult(false, 500, null);
            return;
        }

        // New slots are always created under the current user's id.
        String slotsKey = this.client.getJsonPath(String.format("users/%s/slots", user.getId()));

        f.i.b.b.r_2 request = ApiRequestFactory.create(context.getApplicationContext(), client, user).fetch(slotsKey);
        request.a((f.f.d.y) new f.f.d.A().a(jSONObject.toString()));
        ((f.i.b.b.f_2) request).b().a().a(new ReplyPostHandler(this, this.client, callback));
    }

    /**
     * Sends a delete request for users/{userId}/slots/{slotId}. The slot object is handed on to
     * the result handler.
     */
    public void getSlot(Event2 slot, final Callback<Event2> callback) {
        Attendee user = this.session.getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        String deleteKey = this.client.getJsonPath(String.format("users/%s/slots/%s", user.getId(), slot.getId()));

        ApiRequestFactory.create(this.context.getApplicationContext(), client, user).delete(deleteKey).b().a().a(new ItemResultHandler(this, client, callback, slot));
    }
}
