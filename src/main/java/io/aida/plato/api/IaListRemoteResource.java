/*
 * Fetches jobs matching a name and a group for the signed-in attendee from the "jobs" resource,
 * with local data backed by a JobRepository. fetchByFilter builds the request path with the
 * inherited buildPath and passes the reply to IaListCallback, which parses it.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.JobFilter;
import io.aida.plato.repository.JobRepository;
import io.aida.plato.util.ApiRequestFactory;

public class IaListRemoteResource extends RemoteResource<JobFilter> {
    public IaListRemoteResource(Context context, String feature, OrganisationKey key) {
        super(context, feature, key, new JobRepository(context, feature, key));
    }

    public void fetchByFilter(String name, String group, final Callback<JobFilter> callback) {
        Attendee attendee = helper.getCurrentUser();
        // With no signed-in attendee the callback fails at once and no request is sent.
        if (attendee == null) {
            callback.onResult(false, null);
            return;
        }
        String path = buildPath(name, group);
        ApiRequestFactory.create(context.getApplicationContext(), session, attendee)
                .fetch(path)
                .asString()
                .withResponse()
                .setCallback(new IaListCallback(this, session, callback));
    }

    @Override
    protected String resourcePath() {
        return "jobs";
    }
}
