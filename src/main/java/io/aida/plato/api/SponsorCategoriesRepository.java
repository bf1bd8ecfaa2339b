/*
 * Remote resource for sponsor categories, typed as SponsorCategoryList and read from
 * "sponsor_categories". Its local store is a SponsorCategoryRepository built from the same
 * context, name and session.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.SponsorCategoryList;
import io.aida.plato.repository.SponsorCategoryRepository;

public class SponsorCategoriesRepository extends RemoteResource<SponsorCategoryList> {

    public SponsorCategoriesRepository(Context context, String name, OrganisationKey session) {
        super(context, name, session, new SponsorCategoryRepository(context, name, session));
    }

    @Override
    protected String resourcePath() {
        return "sponsor_categories";
    }
}
