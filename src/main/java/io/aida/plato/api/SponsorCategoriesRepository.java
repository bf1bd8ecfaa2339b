package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.SectionList2;
import io.aida.plato.repository.SponsorCategoryRepository;

/**
 * Relative path segment "sponsor_categories" for this remote resource.
 */
public class SponsorCategoriesRepository extends RemoteResource<SectionList2> {

    public SponsorCategoriesRepository(Context context, String name, OrganisationKey session) {
        super(context, name, session, new SponsorCategoryRepository(context, name, session));
    }

    @Override
    protected String resourcePath() {
        return "sponsor_categories";
    }
}
