/*
 * Entity repository over the organisations table that stores one JSON object per organisation and
 * reads it as a Site. Unlike the list stores, null text parses to null, so callers must check for
 * it.
 */
package io.aida.plato.repository;

import android.content.ContentValues;
import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Site;
import io.aida.plato.repository.base.EntityRepository;
import io.aida.plato.util.json.JsonUtils;

public class OrganisationsStore extends EntityRepository<Site> {
    public OrganisationsStore(Context context, OrganisationKey session) {
        super(context, session);
    }

    @Override
    protected String tableName() {
        return "organisations";
    }

    @Override
    public Site parse(String str) {
        if (str == null) {
            return null;
        }
        return new Site(JsonUtils.parseObject(str));
    }

    /** One row per organisation (several share a platform): the organisation_id column holds its own id. */
    @Override
    protected void putValues(ContentValues values) {
        values.put(session.getOrganisationIdKey(), session.getOrganisationId());
    }

    @Override
    protected String[] selectionArgs() {
        // The single argument is the session's organisation id, the same value putValues writes
        // into that column.
        return new String[]{session.getOrganisationId()};
    }
}
