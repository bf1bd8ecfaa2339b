/*
 * Holds the current attendee's view records for blog posts, stored locally in a
 * UserBlogViewRepository keyed by attendee identity and the feature endpoint. getItemUrl maps a
 * blog id to its view endpoint. For example, host id 7 gives /blogs/7/view resolved under this
 * feature's JSON path.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.sync.PathRemoteResource;
import io.aida.plato.model.ItemUser;
import io.aida.plato.repository.UserBlogViewRepository;

public class BlogViewRepository extends PathRemoteResource<ItemUser> {

    public BlogViewRepository(Context context, String endpoint, OrganisationKey session) {
        super(
                context,
                endpoint,
                session,
                new UserBlogViewRepository(
                        context,
                        session,
                        AppPreferences.getAttendeeIdentity(context, session),
                        endpoint
                )
        );
    }

    @Override
    public String getItemUrl(String host_id) {
        return this.session.getFeatureJsonPath(this.endpoint, String.format("/blogs/%s/view", host_id));
    }
}
