/*
 * Remote resource for the organisation's categories, typed as ContactList and backed by an
 * OrganisationCategoryRepository. It is scoped by organisation key only and takes no feature id.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.DefaultRemoteResource;
import io.aida.plato.model.ContactList;
import io.aida.plato.repository.OrganisationCategoryRepository;

public class CategoryLoader extends DefaultRemoteResource<ContactList> {

    public CategoryLoader(Context context, OrganisationKey session) {
        super(context, session, new OrganisationCategoryRepository(context, session));
    }


    @Override
    protected String resourcePath() {
        // The path segment this loader gives the base class.
        return "categories";
    }


}
