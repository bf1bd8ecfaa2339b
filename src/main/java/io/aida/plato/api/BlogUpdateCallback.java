/*
 * Handles the response to a blog post DELETE. On error it reports failure. On success it loads the
 * locally stored list of deleted post ids, appends this post's identity, saves the list, and only
 * then reports success. The caller is therefore told of success only after the local list has been
 * written.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.FeedPost;
import io.aida.plato.model.IdList;
import io.aida.plato.repository.DeletedPostRepository;
import io.aida.plato.repository.base.EntityRepository;
import io.aida.plato.util.ApiCallback;

class BlogUpdateCallback extends ApiCallback {

    final BlogRepository repository;
    final Callback callback;
    final FeedPost blog;

    BlogUpdateCallback(BlogRepository repository, OrganisationKey session, Callback callback, FeedPost blog) {
        super(session);
        this.repository = repository;
        this.callback = callback;
        this.blog = blog;
    }

    @Override
    protected void onError(int statusCode, String responseBody) {
        this.callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String jsonResponse) {

        // The store is built from the owning repository's context, endpoint and session.
        EntityRepository<IdList> repository = new DeletedPostRepository(
                this.repository.context,
                this.repository.endpoint,
                this.repository.session
        );

        //add blog post id to deleted list
        IdList ids = repository.load();
        ids.add(this.blog.getIdentity());

        // The whole updated list is saved as its JSON string.
        repository.save(ids.toJson().toString());

        this.callback.onResult(true, null);
    }
}
