/*
 * On a successful response, adds the post's id to the deleted-post id list stored for the helper's
 * endpoint and session, then reports success with no value; errors report false and leave the list
 * unchanged.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.model.IdList;
import io.aida.plato.repository.DeletedPostRepository;
import io.aida.plato.repository.base.EntityRepository;
import io.aida.plato.util.ApiCallback;

class FavouritesAddCallback extends ApiCallback {

    final PostRemoteResource helper;

    final Callback callback;
    final TimelinePost post;

    FavouritesAddCallback(PostRemoteResource helper, OrganisationKey config, Callback callback, TimelinePost post) {
        super(config);
        this.helper = helper;
        this.callback = callback;
        this.post = post;
    }

    @Override
    protected void onError(int code, String responseString) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String responseString) {


        // A new store is created for each response from the helper's context, endpoint and
        // session.
        EntityRepository<IdList> postRemover = new DeletedPostRepository(helper.context, helper.endpoint, helper.session);


        IdList list = postRemover.load();

        // Load, add and save are separate steps, so the whole list is written back as JSON each
        // time.
        list.add(post.getId());

        postRemover.save(list.toJson().toString());

        callback.onResult(true, null);

    }
}
