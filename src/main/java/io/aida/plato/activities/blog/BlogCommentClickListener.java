/*
 * Starts CommentsModalActivity for the post bound to the holder. The adapter's level and feature
 * id, the post identity and the fixed type "Blog" go along as extras.
 */
package io.aida.plato.activities.blog;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.posts.CommentsModalActivity;
import io.aida.plato.util.IntentBuilder;

/**
 * Opens the comments of the holder's blog post.
 */
class BlogCommentClickListener implements View.OnClickListener {
    final BlogAdapter.BlogViewHolder parentHolder;
    final BlogAdapter adapter;

    BlogCommentClickListener(final BlogAdapter.BlogViewHolder holder, final BlogAdapter adapter) {
        this.parentHolder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(adapter.context, CommentsModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", adapter.level);
        intentBuilder.put("identity", parentHolder.post.getIdentity());
        intentBuilder.put("type", "Blog");
        intentBuilder.put("feature_id", adapter.featureId);
        // apply() runs before startActivity, so whatever it does with the entries put above is
        // finished before the intent is sent.
        intentBuilder.apply();
        adapter.context.startActivity(intent);
    }
}
