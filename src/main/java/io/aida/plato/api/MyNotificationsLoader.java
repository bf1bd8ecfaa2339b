/*
 * Caches the user's notification list for a feature using the shared list cache, with a store
 * scoped to that feature.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.sync.ResourceListCache;
import io.aida.plato.model.NotificationList;
import io.aida.plato.repository.MyNotificationsStore;

public class MyNotificationsLoader extends ResourceListCache<NotificationList> {

    public MyNotificationsLoader(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session, new MyNotificationsStore(context, featureId, session));
    }

    @Override
    protected String listResourcePath() {
        // This segment names the list resource that the cache requests under the feature.
        return "my_notifications";
    }

}
