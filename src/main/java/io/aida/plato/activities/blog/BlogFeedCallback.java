package io.aida.plato.activities.blog;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.BlogList;

import org.jetbrains.annotations.NotNull;

/**
 * Looks up one blog by id in the loaded list. It shows the empty view when the blog is absent and
 * the blog otherwise.
 */
class BlogFeedCallback extends ResultHandler<BlogList> {

    final BlogPostFragment presenter ;

    BlogFeedCallback(BlogPostFragment blogFragment, BaseStarterFragment fragment) {
        super(fragment);
        this.presenter = blogFragment;
    }

    @Override
    public void onResult(boolean success, @NotNull BlogList blogList) {
        presenter.foundBlog = blogList.findBlogById(presenter.blog);
        if (presenter.foundBlog == null) {
            presenter.showEmptyView(true);
        } else {
            presenter.showBlog();
        }

        // Binding and rendering run in both cases, after the visibility choice.
        presenter.bindData();

        presenter.renderContent();

    }

}
