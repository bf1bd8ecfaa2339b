package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.sync.ScopedEntityRepository;
import io.aida.plato.model.SessionStatus;
import io.aida.plato.repository.UserSessionRsvpRepository;

/**
 * Session RSVPs of the signed-in attendee for one agenda feature.
 */
public class RsvpRepository extends ScopedEntityRepository<SessionStatus> {

    public RsvpRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey, new UserSessionRsvpRepository(context, organisationKey, featureId, AppPreferences.getAttendeeIdentity(context, organisationKey)));
    }

    /**
     * Session id "s1" gives /sessions/s1/rsvps under this feature's path.
     */
    @Override
    public String buildUrl(String id) {
        return this.organisationKey.getFeatureJsonPath(this.endpoint, String.format("/sessions/%s/rsvps", id));
    }
}
