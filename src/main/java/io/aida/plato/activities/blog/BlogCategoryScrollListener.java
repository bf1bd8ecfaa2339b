/*
 * Scroll listener for a blog category list whose loadMore halts paging instead of fetching another
 * page.
 */
package io.aida.plato.activities.blog;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.components.feed.EndlessScrollListener;

class BlogCategoryScrollListener extends EndlessScrollListener {


    final BlogCategoryActivity activity;

    BlogCategoryScrollListener(BlogCategoryActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        // Nothing is requested here; the listener only runs its inherited stop and reset steps.
        stop();
        resetLoading();
    }
}
