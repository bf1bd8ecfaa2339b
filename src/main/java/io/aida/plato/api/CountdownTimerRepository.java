/*
 * Remote resource for a CountdownList fetched from the countdown_timers path and cached in a local
 * repository scoped to the feature name and session.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.CountdownList;

public class CountdownTimerRepository extends RemoteResource<CountdownList> {

    public CountdownTimerRepository(Context context, String name, OrganisationKey session) {
        // Fully qualified because the local store shares this class's simple name.
        super(context,
                name,
                session,
                new io.aida.plato.repository.CountdownTimerRepository(context, name, session));
    }

    @Override
    protected String resourcePath() {
        return "countdown_timers";
    }
}
