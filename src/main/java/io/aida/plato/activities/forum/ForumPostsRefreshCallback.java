/*
 * Runs after ForumPostsReloadCallback's successful fetch and chooses its path by whether that
 * callback held a refresh handler. On the no-handler path, a pending needsReload reapplies the
 * adapter filter once and is then cleared, so a newly saved post shows up.
 */
package io.aida.plato.activities.forum;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.model.ForumPostList;
import io.aida.plato.base.BaseStarterFragment;

class ForumPostsRefreshCallback extends ResultHandler<ForumPostList> {

    final ForumPostsReloadCallback owner;

    ForumPostsRefreshCallback(ForumPostsReloadCallback reloadCallback, BaseStarterFragment fragment) {
        super(fragment);
        owner = reloadCallback;
    }

    @Override
    public void onResult(boolean success, ForumPostList posts) {
        // a refresh replaces the list, a first load adds to it
        if(owner.callback != null) {
            owner.fragment.adapter.setItems(posts);
        }else{
            owner.fragment.adapter.onNewItems(posts);
            if (owner.fragment.needsReload) {
                owner.fragment.adapter.applyFilter();
                owner.fragment.needsReload = false;
            }
        }
    }
}
