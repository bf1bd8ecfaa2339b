/*
 * Narrows FeatureRepository to one item within a feature: rows carry feature_id and item_id, and
 * selection, its arguments and putValues all include both, so save and load address the same row.
 */
package io.aida.plato.repository.base;

import android.content.ContentValues;
import android.content.Context;

import io.aida.plato.OrganisationKey;

public abstract class FeatureItemRepository<T> extends FeatureRepository<T> {
    protected final String itemId;

    protected FeatureItemRepository(Context context, String featureId, OrganisationKey organisationKey, String itemId) {
        super(context, featureId, organisationKey);
        this.itemId = itemId;
    }

    /**
     * The extra columns are appended after value, keeping value at index 2.
     */
    @Override
    protected String[] buildColumns(OrganisationKey organisationKey) {
        return new String[]{"id", organisationKey.getOrganisationIdKey(), "value", "feature_id", "item_id"};
    }

    @Override
    protected String tableName() {
        return session.getOrganisationKey(featureName());
    }

    @Override
    protected String selection() {
        // Placeholder order must match selectionArgs: platform id, feature id, item id.
        return String.format("%s=? and %s=? and %s=?", session.getOrganisationIdKey(), "feature_id", "item_id");
    }

    @Override
    protected String[] selectionArgs() {
        return new String[]{session.getPlatformId(), featureId, itemId};
    }

    @Override
    protected void putValues(ContentValues values) {
        values.put("feature_id", featureId);
        values.put("item_id", itemId);
    }
}
