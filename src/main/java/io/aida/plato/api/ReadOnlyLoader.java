/*
 * Sets up the user-action loader over a store of notification item views, keyed by attendee
 * identity and feature id.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.sync.UserActionLoader;
import io.aida.plato.model.Reaction;
import io.aida.plato.repository.UserMyNotificationItemViewsStore;

public class ReadOnlyLoader extends UserActionLoader<Reaction> {

    public ReadOnlyLoader(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session,
                new UserMyNotificationItemViewsStore(context, session,
                        AppPreferences.getAttendeeIdentity(context, session), featureId));
    }

    @Override
    public String buildActionPath(String itemId) {
        // Any call throws IllegalStateException, so callers must not ask this loader for an action
        // path.
        throw new IllegalStateException("Not Applicable");
    }

}
