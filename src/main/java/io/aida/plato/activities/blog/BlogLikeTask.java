/*
 * Toggles the like on the post bound to the listener's view holder. It builds a UserItemRef from
 * the attendee identity for the adapter's level and the post's identity. It then asks postLoader
 * for an existing like: with none it likes through BlogAddLikeCallback, otherwise it unlikes
 * through BlogLikeCallback.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.AppPreferences;
import io.aida.plato.model.Feedable;
import io.aida.plato.model.UserItemRef;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONObject;

class BlogLikeTask implements Task {

    final BlogItemClickListener listener;

    BlogLikeTask(final BlogItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        final Feedable blog = this.listener.parentHolder.post;
        final JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("user_id", AppPreferences.getAttendeeIdentity(this.listener.parentHolder.adapter.context, this.listener.parentHolder.adapter.level));
        jsonBuilder.put("item_id", blog.getIdentity());
        final JSONObject json = jsonBuilder.build();
        final UserItemRef request = new UserItemRef(json);
        // No existing like for this item: like it, otherwise remove the like
        if (this.listener.parentHolder.adapter.postLoader.findLike(blog.getIdentity()) == null) {
            // The liked state is shown before the server answers, and the button stays at 0.5
            // alpha until a callback restores it.
            this.listener.parentHolder.showLiked();
            this.listener.parentHolder.likeButton.setAlpha(0.5f);
            this.listener.parentHolder.adapter.postLoader.like(blog,
                    new BlogAddLikeCallback(this, request));
        } else {
            // Unlike leaves the shown state alone; BlogLikeCallback switches the row to unliked
            // only after a successful answer.
            this.listener.parentHolder.likeButton.setAlpha(0.5f);
            this.listener.parentHolder.adapter.postLoader.unlike(blog, new BlogLikeCallback(BlogLikeTask.this, request));
        }
    }

}
