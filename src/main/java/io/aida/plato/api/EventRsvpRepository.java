/*
 * Entity repository scoped to one event's RSVPs, kept locally in a UserEventRsvpRepository keyed
 * by the attendee identity from preferences and the event id.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.sync.ScopedEntityRepository;
import io.aida.plato.model.EventResponse;
import io.aida.plato.repository.UserEventRsvpRepository;

public class EventRsvpRepository extends ScopedEntityRepository<EventResponse> {

    public EventRsvpRepository(Context context, String eventId, OrganisationKey organisationKey) {
        super(context, eventId, organisationKey, new UserEventRsvpRepository(context, organisationKey, AppPreferences.getAttendeeIdentity(context, organisationKey), eventId));
    }

    @Override
    public String buildUrl(String id) {
        // For id 15 the relative path is /events/15/rsvps, with a leading slash, under
        // this.endpoint.
        return this.organisationKey.getFeatureJsonPath(this.endpoint, String.format("/events/%s/rsvps", id));
    }
}
