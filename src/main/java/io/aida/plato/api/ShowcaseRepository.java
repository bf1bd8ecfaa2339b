package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.ChoiceList;

/**
 * Remote showcases of one feature, cached by the local ShowcaseRepository; the simple names match, so the full package
 * name is used below.
 */
public class ShowcaseRepository extends RemoteResource<ChoiceList> {

    public ShowcaseRepository(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session, new io.aida.plato.repository.ShowcaseRepository(context, featureId, session));
    }

    @Override
    protected String resourcePath() {
        return "showcases";
    }
}
