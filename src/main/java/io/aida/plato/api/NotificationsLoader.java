/*
 * Remote resource for the user's notification read status, stored through a
 * FeatureStatusRepository; it only supplies the my_notifications path segment.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.ReadStatus;
import io.aida.plato.repository.FeatureStatusRepository;

public class NotificationsLoader extends RemoteResource<ReadStatus> {

    public NotificationsLoader(Context context, String endpoint, OrganisationKey config) {
        super(context, endpoint, config, new FeatureStatusRepository(context, endpoint, config));
    }

    @Override
    protected String resourcePath() {
        return "my_notifications";
    }

}
