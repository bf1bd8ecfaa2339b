package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.ExhibitorList;
import io.aida.plato.repository.ExhibitorRepository;

/**
 * Remote resource for the exhibitor list, kept in an ExhibitorRepository built from the same
 * context, endpoint and config; its only own choice is the exhibitors path segment.
 */
public class ExhibitorsLoader extends RemoteResource<ExhibitorList> {

    public ExhibitorsLoader(Context context, String endpoint, OrganisationKey config) {
        super(context, endpoint, config, new ExhibitorRepository(context, endpoint, config));
    }

    @Override
    protected String resourcePath() {
        return "exhibitors";
    }
}
