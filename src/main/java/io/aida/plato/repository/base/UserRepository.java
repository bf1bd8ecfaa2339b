/*
 * Scopes an EntityRepository row to one user: the table name comes from featureName() through the
 * organisation key, and the row is matched and written on organisation platform id and user_id.
 */
package io.aida.plato.repository.base;

import android.content.ContentValues;
import android.content.Context;

import io.aida.plato.OrganisationKey;

public abstract class UserRepository<T> extends EntityRepository<T> {

    protected final String userId;

    protected UserRepository(Context context, String userId, OrganisationKey organisationKey) {
        super(context, organisationKey);
        this.userId = userId;
    }

    /**
     * Reads only the key parameter, since userId is not yet assigned when the super constructor
     * calls this.
     */
    @Override
    protected String[] buildColumns(OrganisationKey organisationKey) {
        return new String[]{"id", organisationKey.getOrganisationIdKey(), "value", "user_id"};
    }

    @Override
    protected String tableName() {
        return session.getOrganisationKey(featureName());
    }

    @Override
    protected String selection() {
        return String.format("%s=? and %s=?", session.getOrganisationIdKey(), "user_id");
    }

    @Override
    protected String[] selectionArgs() {
        return new String[]{session.getPlatformId(), userId};
    }

    @Override
    protected void putValues(ContentValues values) {

        values.put("user_id", userId);
    }

    protected abstract String featureName();

}
