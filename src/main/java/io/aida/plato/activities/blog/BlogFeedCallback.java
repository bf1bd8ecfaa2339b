/*
 * Handles a loaded blog list for a single-post fragment: it finds the fragment's post by its blog
 * value, switches between the empty view and the post, and then binds and renders the content.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.BlogList;

import org.jetbrains.annotations.NotNull;

class BlogFeedCallback extends ResultHandler<BlogList> {

    final BlogPostFragment blogFragment;

    BlogFeedCallback(BlogPostFragment blogFragment, BaseStarterFragment fragment) {
        super(fragment);
        this.blogFragment = blogFragment;
    }

    @Override
    public void onResult(boolean success, @NotNull BlogList blogList) {
        blogFragment.foundBlog = blogList.findBlogById(blogFragment.blog);
        if (blogFragment.foundBlog == null) {
            blogFragment.showEmptyView(true);
        } else {
            blogFragment.showBlog();
        }

        // bindData and renderContent run whether or not the post was found, after foundBlog has
        // been set.
        blogFragment.bindData();

        blogFragment.renderContent();

    }

}
