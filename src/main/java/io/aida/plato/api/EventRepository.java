/*
 * Remote source for the events resource, backed by an EventCalendarRepository store built for the
 * same endpoint and organisation; getRsvps fetches the attendees who replied to one event.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.model.VisitList;
import io.aida.plato.repository.EventCalendarRepository;
import io.aida.plato.util.ApiRequestFactory;

public class EventRepository extends RemoteResource<VisitList> {

    public EventRepository(Context context, String uuid, OrganisationKey organisationKey) {
        super(context, uuid, organisationKey, new EventCalendarRepository(context, uuid, organisationKey));
    }

    @Override
    protected String resourcePath() {
        return "events";
    }

    public void getRsvps(String eventId, final Callback<AttendeeArrayList> callback) {
        final Attendee attendee = this.helper.getCurrentUser();
        // Built under this.endpoint; for event 15 the relative path is events/15/rsvps, and
        // EventRsvpCallback turns the reply into attendees.
        String url = this.session.getFeatureJsonPath(this.endpoint, String.format("events/%s/rsvps", eventId));

        ApiRequestFactory.create(context.getApplicationContext(), session, attendee).fetch(url).asString().withResponse().setCallback(new EventRsvpCallback(this, session, callback));
    }

    @Override
    protected String currentTimestamp() {
        return "";
    }
}
