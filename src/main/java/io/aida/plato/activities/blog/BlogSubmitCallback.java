/*
 * Receives the result of submitting a new post and updates the posting screen.
 */
package io.aida.plato.activities.blog;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.Toaster;

import org.jetbrains.annotations.NotNull;

class BlogSubmitCallback extends Callback<TimelinePost> {

    final PostNewBlogActivity activity;

    BlogSubmitCallback(PostNewBlogActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, @NotNull TimelinePost post2) {
        // Hides the overlay that refresh showed before the request. On success the screen closes
        // with a success toast; on failure it stays open with an error toast and enableCloseAction
        // called.
        activity.overlay.setVisibility(View.GONE);
        if(success) {
            activity.finish();
            Toaster.showSuccess(activity, activity.featureHelper.getString("new_blog.message.success"));
        } else {
            Toaster.showError(activity, activity.featureHelper.getString("new_blog.message.error"));
            activity.enableCloseAction();
        }

    }
}
