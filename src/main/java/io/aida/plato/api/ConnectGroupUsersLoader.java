/*
 * Remote resource for the users of one connect group in one event, stored through a
 * ConnectGroupUserRepository built for that group. The sync path and searchUsers both request the
 * same feature JSON path, built from resourcePath. searchUsers adds a search query and hands the
 * reply to ConnectSearchCallback, which parses it through this loader's cache.
 */
package io.aida.plato.api;

import android.content.Context;

import com.koushikdutta.ion.builder.Builders;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.ConnectGroupUserList;
import io.aida.plato.repository.ConnectGroupUserRepository;
import io.aida.plato.util.ApiRequestFactory;

public class ConnectGroupUsersLoader extends RemoteResource<ConnectGroupUserList> {

    private final String eventId;
    private final String groupId;

    public ConnectGroupUsersLoader(Context context, OrganisationKey config, String endpoint,
                                   String eventId, String groupId) {
        super(context, endpoint, config, new ConnectGroupUserRepository(context, endpoint, groupId, config));
        this.eventId = eventId;
        this.groupId = groupId;
    }

    public void searchUsers(String search, final Callback<ConnectGroupUserList> callback) {

        Attendee user = helper.getCurrentUser();

        String path = session.getFeatureJsonPath(endpoint, resourcePath());

        Builders.Any.B request = ApiRequestFactory.create(context.getApplicationContext(), session, user)
                .fetch(path)
                .addQuery("search", search);

        // The request is asynchronous, so the result only reaches the caller through the callback.
        request.asString().withResponse().setCallback(new ConnectSearchCallback(this, session, callback));
    }

    @Override
    protected String buildPath(String currentTimestamp, String users) {
        return session.getFeatureJsonPath(endpoint, resourcePath());
    }

    @Override
    protected String resourcePath() {
        // For eventId 7 and groupId 3 this gives connect/7/connect_groups/3/users.
        return "connect/" + eventId + "/connect_groups/" + groupId + "/users";
    }

}
