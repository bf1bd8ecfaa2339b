/*
 * Adds a feature_id column to UserItemRepository so a user's items are kept apart per feature;
 * every selection and argument array puts feature_id between user_id and item_id.
 */
package io.aida.plato.repository.base;

import android.content.ContentValues;
import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Item;

public abstract class UserFeatureItemRepository<T extends Item> extends UserItemRepository<T> {
    protected final String featureId;

    public UserFeatureItemRepository(Context context, OrganisationKey key, String userId, String featureId) {
        super(context, key, userId);
        this.featureId = featureId;
    }

    @Override
    protected void putValues(ContentValues values) {
        values.put("feature_id", featureId);
    }

    @Override
    protected String[] entityArgs(String key) {
        // Order matches itemSelection: platform id, user id, feature id, item id.
        return new String[]{keys.getPlatformId(), userId, featureId, key};
    }

    /**
     * Unlike the base class, there is no dirty=1 filter, so listAll returns all of the user's rows
     * in this feature, while listDirty still adds its own.
     */
    @Override
    protected String userSelection() {
        return String.format("%s=? and %s=? and %s=?", keys.getOrganisationIdKey(), "user_id", "feature_id");
    }

    @Override
    protected String[] userArgs() {
        return new String[]{keys.getPlatformId(), userId, featureId};
    }

    @Override
    protected String[] columnNames() {
        // Keeps dirty at index 3, which the readers pass to fromRow as the flag.
        return new String[]{"id", keys.getOrganisationIdKey(), "value", "dirty", "feature_id", "user_id", "item_id"};
    }

    @Override
    protected String itemSelection() {
        return String.format("%s=? and %s=? and %s=? and %s=?", keys.getOrganisationIdKey(), "user_id", "feature_id", "item_id");
    }

}
