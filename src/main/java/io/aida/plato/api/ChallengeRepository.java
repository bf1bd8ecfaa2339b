package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.ChallengeList;

/**
 * Remote challenges of one feature, cached by the local ChallengeRepository; the simple names match, so the full package
 * name is used below.
 */
public class ChallengeRepository extends RemoteResource<ChallengeList> {

    public ChallengeRepository(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session, new io.aida.plato.repository.ChallengeRepository(context, featureId, session));
    }

    @Override
    protected String resourcePath() {
        return "challenges";
    }
}
