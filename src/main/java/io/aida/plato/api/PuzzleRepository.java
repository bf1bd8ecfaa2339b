/*
 * Gives access to a feature's puzzles as a SessionList. It pairs the RemoteResource base with the
 * PuzzleRepository store from the repository package and returns "puzzles" as its resource path.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.SessionList;

public class PuzzleRepository extends RemoteResource<SessionList> {

    public PuzzleRepository(Context context, String platoFeature, OrganisationKey session) {
        super(
                context,
                platoFeature,
                session,
                new io.aida.plato.repository.PuzzleRepository(context, platoFeature, session)
        );
    }

    @Override
    protected String resourcePath() {
        return "puzzles";
    }
}
