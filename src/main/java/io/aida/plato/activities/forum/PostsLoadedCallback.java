/*
 * Builds the post list once posts arrive. It creates a new layout manager, a paging scroll
 * listener tied to the fragment's posts loader and a PostCardAdapter over the result, attaches
 * them to the fragment's list and then shows the content.
 */
package io.aida.plato.activities.forum;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.feed.PagedEndlessScrollListener;
import io.aida.plato.model.ForumPostList;
import io.aida.plato.api.ResultHandler;
import io.aida.plato.util.views.RecyclerViewUtils;

class PostsLoadedCallback extends ResultHandler<ForumPostList>
{
    final ForumPostsFragment owner;

    PostsLoadedCallback(final ForumPostsFragment owner, BaseStarterFragment callback)
    {
        super(callback);
        this.owner = owner;
    }

    @Override
    public void onResult(final boolean success, final ForumPostList result)
    {
        // The layout manager is stored on the fragment before the scroll listener is built, since
        // both the listener and the list use it.
        owner.layoutManager = new LinearLayoutManager(owner.getActivity());
        PagedEndlessScrollListener scrollListener = new PagedEndlessScrollListener<>(owner.postsLoader, owner.getView(), owner.layoutManager, false);
        // The adapter is built from result whatever the success flag says.
        owner.adapter = new PostCardAdapter(owner.getActivity(), owner.level, owner.featureId, result, scrollListener, owner.getView(), owner.bottomSheet);
        owner.list.setLayoutManager(owner.layoutManager);
        owner.list.setHasFixedSize(false);
        owner.list.setAdapter(owner.createAdapter(owner.adapter));
        owner.list.addOnScrollListener(scrollListener);
        RecyclerViewUtils.configure(owner.list);
        owner.showContent();
    }
}
