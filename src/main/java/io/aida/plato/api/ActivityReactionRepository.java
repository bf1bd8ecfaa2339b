/*
 * Base for repositories that record a comment or a like on an identified item, leaving subclasses
 * to map the item's identity to the comment and like URLs. Both actions need a signed-in user;
 * without one the callback gets (false, null) and nothing is sent. Otherwise each builds an
 * authenticated multipart request to the subclass URL carrying only the user's id. The string
 * response goes to a handler with the caller's callback: TextResultHandler for comments and
 * StringResultHandler for likes.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.HasIdentity;
import io.aida.plato.model.ItemLike;
import io.aida.plato.repository.base.UserItemRepository;
import io.aida.plato.util.ApiRequestFactory;

public abstract class ActivityReactionRepository extends EntityRepository<ItemLike> {
    private final Context appContext;
    private final OrganisationKey client;
    private final UserItemRepository<ItemLike> service;
    private final UserService userService;

    public ActivityReactionRepository(final Context context, final OrganisationKey client,
            final UserItemRepository<ItemLike> service) {
        // The same context, key and service are also kept in this class's fields for its own
        // requests.
        super(context, client, service);
        this.appContext = context;
        this.client = client;
        this.service = service;
        this.userService = new UserService(context, client);
    }

    public void addComment(final HasIdentity activity, final Callback<String> callback) {
        final Attendee user = this.userService.getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        final String url = this.buildCommentUrl(activity.getIdentity());
        final com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(this.appContext.getApplicationContext(), this.client, user)
                .fetch(url);
        // Only the acting user's id is sent; the item is identified solely by the URL.
        request.setMultipartParameter("user", user.getId());
        ((com.koushikdutta.ion.builder.Builders.Any.M) request).asString().withResponse().setCallback(new TextResultHandler(this, this.client, callback));
    }

    public void addLike(final HasIdentity activity, final Callback<String> callback) {
        final Attendee user = this.userService.getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        final String url = this.buildLikeUrl(activity.getIdentity());
        final com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(this.appContext.getApplicationContext(), this.client, user)
                .fetch(url);
        request.setMultipartParameter("user", user.getId());
        ((com.koushikdutta.ion.builder.Builders.Any.M) request).asString().withResponse().setCallback(new StringResultHandler(this, this.client, callback));
    }

    protected abstract String buildCommentUrl(final String identity);

    protected abstract String buildLikeUrl(final String identity);
}
