/*
 * Callback adapter for the RSVP request: an error reaches the caller as (false, null), and a
 * successful body is read as a JSON array whose elements each add one attendee.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns an RSVP array response into a AttendeeArrayList of attendees.
 */
class EventRsvpCallback extends ApiCallback {
    final EventRepository owner;
    final Callback callback;

    EventRsvpCallback(EventRepository eventRepository, OrganisationKey organisationKey, Callback callback) {
        super(organisationKey);
        this.owner = eventRepository;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String response) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        JSONArray jsonArray = JsonUtils.parseArray(response);
        ArrayList<Attendee> rsvp_list = new AttendeeArrayList();
        for (int j = 0; j < jsonArray.length(); j++) {
            JSONObject jSONObject = JsonUtils.getJSONObject(jsonArray, j);
            // An element without a user object still yields an Attendee, built from an empty
            // JSONObject, so the list is as long as the array; an empty array gives an empty list
            // with success true.
            rsvp_list.add(new Attendee(JsonUtils.optObject(jSONObject, "user", new JSONObject())));
        }
        this.callback.onResult(true, rsvp_list);
    }
}
