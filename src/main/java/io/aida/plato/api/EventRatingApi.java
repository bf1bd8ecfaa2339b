/*
 * Rating resource whose local repository belongs to the current attendee and whose remote path is
 * built per event identity.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.sync.ResourceBase;
import io.aida.plato.model.Rating;
import io.aida.plato.repository.UserEventRatingRepository;

public class EventRatingApi extends ResourceBase<Rating> {

    public EventRatingApi(Context context, String endpoint, OrganisationKey session) {
        super(context, endpoint, session, new UserEventRatingRepository(context, session, AppPreferences.getAttendeeIdentity(context, session), endpoint));
    }

    @Override
    public String buildRatingPath(String identity) {


        // The identity fills the format's single slot, e.g. "e1" gives "/events/e1/event_ratings",
        // which session.buildPath combines with the endpoint.
        return session.buildPath(endpoint, String.format("/events/%s/event_ratings", identity));
    }

}
