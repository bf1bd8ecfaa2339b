package io.aida.plato.activities.blog;

import de.greenrobot.event.EventBus;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.model.UserItemRef;
import io.aida.plato.util.Toaster;

/**
 * Completes a like started by BlogLikeTask. Success posts a ContentEvent for the item; failure
 * takes back the liked state shown before the request and shows an error toast.
 */
class BlogAddLikeCallback extends Callback<String> {
    final BlogLikeTask task;
    final UserItemRef request;

    BlogAddLikeCallback(final BlogLikeTask task, final UserItemRef request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public void onResult(final boolean success, final String itemId) {
        this.task.listener.parentHolder.likeButton.setAlpha(1f);
        if (success) {
            EventBus.getDefault().post(new ContentEvent(this.task.listener.parentHolder.post.getIdentity(), "Blog"));
        } else {
            this.task.listener.parentHolder.showUnliked();
            Toaster.show(
                    this.task.listener.parentHolder.adapter.context,
                    this.task.listener.parentHolder.adapter.labels.getString("connection.message.error")
            );
        }
    }
}
