/*
 * Manages meeting slots for the signed-in attendee: listing their slots, inviting a user into a
 * slot, requesting a slot from another attendee, creating slots, and a call on a single slot. Each
 * method reads the current user from UserService first. Without one it fails at once, through
 * Callback as (false, null) or through TimedResultCallback as (false, 500, null), so a 500 there
 * can come from this check rather than the server. Requests are built by ApiRequestFactory against
 * paths from the organisation key. Each response goes to its own handler with the caller's
 * callback.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ActivityList;
import io.aida.plato.model.Appointment;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.MeetingSlot;
import io.aida.plato.util.ApiRequestFactory;

import org.json.JSONObject;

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
        // For user 3 the slots are listed from users/3/slots.
        String url = this.client.getJsonPath("users/" + currentUser.getId() + "/slots");
        ApiRequestFactory.create(this.context.getApplicationContext(), client, currentUser).fetch(url).asString().withResponse().setCallback(new CommentResponseHandler(this, client, callback));
    }

    public void inviteUser(MeetingSlot slot, String attendeeId, String locationId, final TimedResultCallback<Appointment> callback) {
        Attendee user = this.session.getCurrentUser();
        if (user == null) {
            callback.onResult(false, 500, null);
            return;
        }

        // Both ids go into the path; for user 3 and slot 8 it is
        // users/3/slots/8/slot_requests/invite_user.
        String invite_key = this.client.getJsonPath(String.format("users/%s/slots/%s/slot_requests/invite_user", user.getId(), slot.getId()));

        com.koushikdutta.ion.builder.UrlEncodedBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), client, user).fetch(invite_key);
        // Sent as a URL-encoded form, with the attendeeId argument as requestor_id and the chosen
        // location as location_id.
        request.setBodyParameter( "requestor_id", attendeeId);
        request.setBodyParameter("location_id", locationId);
        ((com.koushikdutta.ion.builder.Builders.Any.U) request).asString().withResponse().setCallback(new ReplyResponseHandler(this, client, callback));
    }

    public void requestSlot(Attendee attendee, JSONObject jSONObject, final TimedResultCallback<Appointment> callback) {
        Attendee user = this.session.getCurrentUser();
        if (user == null) {
            callback.onResult(false, 500, null);
            return;
        }

        // The path uses the target attendee's id rather than the current user's, while the request
        // is still authenticated as the current user.
        String request_key = this.client.getJsonPath(String.format("users/%s/slots/request_slot", attendee.getId()));

        com.koushikdutta.ion.builder.RequestBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), client, user).fetch(request_key);
        // The org.json body is serialised and reparsed into the Gson JsonObject that Ion's JSON
        // body takes.
        com.google.gson.JsonObject jsonContent = (com.google.gson.JsonObject) new com.google.gson.JsonParser().parse(jSONObject.toString());
        request.setJsonObjectBody( jsonContent);
        ((com.koushikdutta.ion.builder.Builders.Any.F) request).asString().withResponse().setCallback(new ReplyCodeHandler(this, client, callback));
    }

    public void createSlots(JSONObject jSONObject, final TimedResultCallback<ActivityList> callback) {
        Attendee user = session.getCurrentUser();
        if (user == null) {
            callback.onResult(false, 500, null);
            return;
        }

        String slotsKey = this.client.getJsonPath(String.format("users/%s/slots", user.getId()));

        com.koushikdutta.ion.builder.RequestBuilder request = ApiRequestFactory.create(context.getApplicationContext(), client, user).fetch(slotsKey);
        // Same conversion as in requestSlot; the slots are posted under the current user's own
        // path.
        request.setJsonObjectBody((com.google.gson.JsonObject) new com.google.gson.JsonParser().parse(jSONObject.toString()));
        ((com.koushikdutta.ion.builder.Builders.Any.F) request).asString().withResponse().setCallback(new ReplyPostHandler(this, this.client, callback));
    }

    public void getSlot(MeetingSlot slot, final Callback<MeetingSlot> callback) {
        Attendee user = this.session.getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        String deleteKey = this.client.getJsonPath(String.format("users/%s/slots/%s", user.getId(), slot.getId()));

        // Sends a DELETE to users/<user>/slots/<slot> and gives the handler the original slot
        // along with the callback.
        ApiRequestFactory.create(this.context.getApplicationContext(), client, user).delete(deleteKey).asString().withResponse().setCallback(new ItemResultHandler(this, client, callback, slot));
    }
}
