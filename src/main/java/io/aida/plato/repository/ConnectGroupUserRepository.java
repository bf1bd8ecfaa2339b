/*
 * Feature repository for the users of one connect group. Rows are narrowed by item id as well as
 * by organisation and feature, so each group keeps its own stored JSON array. The selection, its
 * arguments, the column list and putValues all add item_id together and must stay in step.
 */
package io.aida.plato.repository;

import android.content.ContentValues;
import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ConnectGroupUserList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class ConnectGroupUserRepository extends FeatureRepository<ConnectGroupUserList> {

    /**
     * The group's item id is fixed at construction and scopes both reads and writes.
     */
    private String itemId;
    public ConnectGroupUserRepository(Context context, String featureId, String itemId, OrganisationKey user) {
        super(context, featureId,user);
        this.itemId = itemId;
    }


    @Override
    protected String selection() {
        // Three placeholders, filled in order by the three values from selectionArgs.
        return String.format("%s=? and %s=? and %s=?",session.getOrganisationIdKey(),"feature_id","item_id");
    }

    @Override
    protected String[] selectionArgs() {
        return new String[]{session.getPlatformId(), featureId, itemId};
    }

    @Override
    protected String[] buildColumns(OrganisationKey user) {
        // The organisation id column name comes from the key, so it changes with the organisation.
        return new String[]{ "id",user.getOrganisationIdKey(), "value", "feature_id", "item_id" };
    }


    @Override
    public ConnectGroupUserList parse(String value) {
        if (value == null) {
            return new ConnectGroupUserList();
        }
        return new ConnectGroupUserList(JsonUtils.parseArray(value));
    }

    @Override
    protected void putValues(ContentValues values) {
        // Base values go in first, then item_id, so a saved row can be found again by selection.
        super.putValues(values);
        values.put("item_id", itemId);
    }

    @Override
    protected String featureName() {
        return "connect_group_users";
    }

}
