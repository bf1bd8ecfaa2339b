/*
 * Per-user store of analytics events in an organisation-specific "user_data_points" table, with no
 * feature id, each stored JSON object read as an AnalyticsEvent.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.AnalyticsEvent;
import io.aida.plato.repository.base.UserItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserDataPointRepository extends UserItemRepository<AnalyticsEvent> {

    public UserDataPointRepository(Context context, OrganisationKey user, String userId) {
        super(context, user, userId);
    }

    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_data_points");
    }

    @Override
    public AnalyticsEvent parse(String value) {
        // Returns null, not an empty event, when nothing is stored.
        if (value == null) {
            return null;
        }
        return new AnalyticsEvent(JsonUtils.parseObject(value));
    }

}
