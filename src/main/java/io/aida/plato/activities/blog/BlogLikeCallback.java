/*
 * Receives the answer to an unlike request started by BlogLikeTask and updates the post's row to
 * match. It reaches the view holder, adapter and loader through task.listener.parentHolder.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.api.Callback;
import io.aida.plato.model.UserItemRef;

import io.aida.plato.activities.posts.ContentEvent;

import de.greenrobot.event.EventBus;

import io.aida.plato.util.Toaster;

class BlogLikeCallback extends Callback<String> {

    final BlogLikeTask task;
    final UserItemRef request;

    BlogLikeCallback(final BlogLikeTask task, final UserItemRef request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public void onResult(final boolean success, final String itemId) {
        // Full opacity is restored whatever the outcome, undoing the 0.5 alpha BlogLikeTask set
        // while the request was pending.
        this.task.listener.parentHolder.likeButton.setAlpha(1f);
        if (success) {
            // On success the like is dropped from postLoader's local record, the row shows
            // unliked, and a ContentEvent with the returned item id and "Blog" goes to EventBus
            // subscribers.
            this.task.listener.parentHolder.adapter.postLoader.removeLike(this.request);
            this.task.listener.parentHolder.showUnliked();
            EventBus.getDefault().post(new ContentEvent(itemId, "Blog"));
        } else {
            // On failure the row keeps showing liked and a localized connection error toast
            // appears.
            Toaster.show(
                    this.task.listener.parentHolder.adapter.context,
                    this.task.listener.parentHolder.adapter.labels.getString("connection.message.error")
            );
        }
    }


}
