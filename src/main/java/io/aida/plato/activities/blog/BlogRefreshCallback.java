/*
 * Finishes a pull-to-refresh or on-show reload of the blog list and triggers a full reload of the
 * fragment only when the fetched list differs from the one shown.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.api.Callback;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.BlogList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BlogRefreshCallback extends Callback<BlogList> {

    final BlogFragment fragment;

    final RefreshCompleteHandler callback;

    BlogRefreshCallback(BlogFragment fragment, RefreshCompleteHandler callback) {
        super();
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @NotNull BlogList blogs) {

        // The refresh handler is told it is done first, even on failure; onShow passes no handler,
        // hence the null check.
        if (this.callback != null) {
            this.callback.onComplete();
        }
        // only reload current view if it is
        // different from what is displayed
        if(success && this.fragment.isReady() && !Intrinsics.areEqual(BlogFragment.getBlog(this.fragment), blogs)) {
            BlogFragment.reloadBlogs(this.fragment);
        }
    }

}
