/*
 * Ends a fetch started by onRefreshComplete. Any refresh handler is told the fetch finished
 * whatever the outcome, and only a successful fetch is followed by loadAll. The
 * ForumPostsRefreshCallback given to loadAll reads the handler to choose between replacing and
 * appending.
 */
package io.aida.plato.activities.forum;

import io.aida.plato.api.Callback;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.ForumPostList;

class ForumPostsReloadCallback extends Callback<ForumPostList> {

    final RefreshCompleteHandler callback;
    final ForumPostsFragment fragment;

    ForumPostsReloadCallback(ForumPostsFragment owner, RefreshCompleteHandler handler) {
        fragment = owner;
        callback = handler;
    }

    @Override
    public void onResult(boolean success, ForumPostList posts) {
        if(callback != null) {
            callback.onComplete();
        }
        if (success) {
            fragment.postsLoader.loadAll(new ForumPostsRefreshCallback(this, fragment));
        }
    }
}
