/*
 * Starts BlogModalActivity for the holder's post, handing over the adapter's level and feature id
 * with the post identity.
 */
package io.aida.plato.activities.blog;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

/**
 * Opens the blog post of the holder in BlogModalActivity.
 */
class BlogPostClickListener implements View.OnClickListener {
    final BlogAdapter.BlogViewHolder parentHolder;
    final BlogAdapter adapter;

    BlogPostClickListener(final BlogAdapter.BlogViewHolder holder, final BlogAdapter adapter) {
        this.parentHolder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(adapter.context, BlogModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", adapter.level);
        intentBuilder.put("feature_id", adapter.featureId);
        // The post identity is sent twice, under "blog" and "blog_identity", so both keys carry
        // the same value.
        intentBuilder.put("blog", parentHolder.post.getIdentity());
        intentBuilder.put("blog_identity", parentHolder.post.getIdentity());
        // apply() comes before startActivity, so its work on the collected extras is done before
        // the intent leaves.
        intentBuilder.apply();
        adapter.context.startActivity(intent);
    }
}
