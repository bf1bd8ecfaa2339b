package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.sync.ResourceBase;
import io.aida.plato.model.Feedback;
import io.aida.plato.repository.UserSessionRatingRepository;

/**
 * Session ratings of the signed-in attendee for one agenda feature.
 */
public class RatingRepository extends ResourceBase<Feedback> {

    public RatingRepository(Context context, String endpoint, OrganisationKey session) {
        super(context, endpoint, session, new UserSessionRatingRepository(context, session, endpoint, AppPreferences.getAttendeeIdentity(context, session)));
    }

    /**
     * Session id "7" gives /sessions/7/session_ratings under this feature's path.
     */
    @Override
    public String buildRatingPath(String identity) {
        return session.buildPath(endpoint, String.format("/sessions/%s/session_ratings", identity));
    }
}
