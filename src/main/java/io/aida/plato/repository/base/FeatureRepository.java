/*
 * Scopes an EntityRepository row to one feature: the table name comes from featureName() through
 * the organisation key, and every query and write also matches feature_id.
 */
package io.aida.plato.repository.base;

import android.content.ContentValues;
import android.content.Context;

import io.aida.plato.OrganisationKey;

public abstract class FeatureRepository<T> extends EntityRepository<T> {
    protected final  String featureId;
    protected FeatureRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, organisationKey);
        this.featureId = featureId;
    }

    /**
     * Uses the parameter, not fields: featureId is still null here because the super constructor
     * calls this.
     */
    @Override
    protected String[] buildColumns(OrganisationKey organisationKey) {
        return new String[]{"id", organisationKey.getOrganisationIdKey(), "value", "feature_id"};
    }

    @Override
    protected String tableName() {
        return session.getOrganisationKey(featureName());
    }

    @Override
    protected String selection() {
        return String.format("%s=? and %s=?", session.getOrganisationIdKey(), "feature_id");
    }

    @Override
    protected String[] selectionArgs() {
        return new String[]{session.getPlatformId(), featureId};
    }

    /**
     * Deletes only rows matching selection(); in FeatureItemRepository that includes item_id, so
     * only that item's row goes.
     */
    public void deleteFeature() {
        String selection = selection();
        String[] selectionArgs = selectionArgs();

        database.delete(tableName(), selection, selectionArgs);
    }

    @Override
    protected void putValues(ContentValues values) {
        values.put("feature_id", featureId);
    }

    protected abstract String featureName();




}
