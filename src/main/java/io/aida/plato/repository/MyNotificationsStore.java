/*
 * Feature repository for my_notifications, scoped by feature id and organisation key; it parses
 * the stored JSON array into a NotificationList.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.NotificationList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class MyNotificationsStore extends FeatureRepository<NotificationList> {

    public MyNotificationsStore(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session);
    }

    @Override
    public NotificationList parse(String str) {
        // Null stored text gives an empty NotificationList, so callers never receive null here.
        if (str == null) {
            return new NotificationList();
        }

        return new NotificationList(JsonUtils.parseArray(str));
    }

    @Override
    protected String featureName() {
        return "my_notifications";
    }
}
