/*
 * Entity repository over the "organisation_categories" table that reads the stored JSON array as a
 * ContactList, an empty one when nothing is stored.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ContactList;
import io.aida.plato.repository.base.EntityRepository;
import io.aida.plato.util.json.JsonUtils;

public class OrganisationCategoryRepository extends EntityRepository<ContactList> {


    public OrganisationCategoryRepository(Context context, OrganisationKey user) {
        super(context, user);
    }

    @Override
    public ContactList parse(String value)  {
        // Nothing stored gives an empty ContactList rather than null.
        if (value == null) {
            return new ContactList();
        }
        return new ContactList(JsonUtils.parseArray(value));
    }

    @Override
    protected String tableName() {
        return "organisation_categories";
    }
}
