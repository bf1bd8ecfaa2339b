/*
 * Base for UserItem repositories that send two per-item requests, one for details and one for
 * comments, to paths the subclass builds from the item's identity. Each request needs a current
 * user and is sent as a multipart form carrying that user's id. The string reply goes to
 * ReportUrlCallback or ExportUrlCallback, which report to the caller.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.HasIdentity;
import io.aida.plato.model.UserItem;
import io.aida.plato.repository.base.UserItemRepository;
import io.aida.plato.util.ApiRequestFactory;

public abstract class UserItemApi extends EntityRepository<UserItem> {

    private final Context context19;

    private final OrganisationKey session2;

    private final UserItemRepository<UserItem> itemCache;

    private final UserService userStore;

    public UserItemApi(Context context, OrganisationKey session, UserItemRepository<UserItem> itemCache) {
        super(context, session, itemCache);
        this.context19 = context;
        this.session2 = session;
        this.itemCache = itemCache;
        this.userStore = new UserService(context, session);
    }

    /**
     * Answers only through the callback; with no current user it reports false and null at once
     * and sends nothing.
     */
    public void loadDetails(HasIdentity item, final Callback<String> callback) {

        Attendee currentUser = userStore.getCurrentUser();

        if (currentUser == null) {
            callback.onResult(false, null);
            return;
        }

        // The subclass chooses the URL from the identity alone.
        String path = buildDetailPath(item.getIdentity());

        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(context19.getApplicationContext(), session2, currentUser)
                .fetch(path);

        // The user id is the only form field sent.
        request.setMultipartParameter("user", currentUser.getId());

        ((com.koushikdutta.ion.builder.Builders.Any.M) request).asString().withResponse()
                .setCallback(new ReportUrlCallback(this, session2, callback));
    }

    /**
     * Same steps as loadDetails, but the path comes from buildCommentPath and the reply goes to
     * ExportUrlCallback.
     */
    public void loadComments(HasIdentity item, final Callback<String> callback) {

        Attendee currentUser = userStore.getCurrentUser();

        if (currentUser == null) {
            callback.onResult(false, null);
            return;
        }

        String path = buildCommentPath(item.getIdentity());

        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(context19.getApplicationContext(), session2, currentUser)
                .fetch(path);

        request.setMultipartParameter("user", currentUser.getId());

        ((com.koushikdutta.ion.builder.Builders.Any.M) request).asString().withResponse()
                .setCallback(new ExportUrlCallback(this, session2, callback));
    }

    /**
     * Subclasses map an item identity to the full request path for each call.
     */
    protected abstract String buildDetailPath(String path);
    protected abstract String buildCommentPath(String path);

}
