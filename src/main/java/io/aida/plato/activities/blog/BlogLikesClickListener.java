package io.aida.plato.activities.blog;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.blog.BlogAdapter.BlogViewHolder;
import io.aida.plato.activities.posts.LikesModalActivity;
import io.aida.plato.util.IntentBuilder;

/**
 * Opens the modal list of users who liked the holder's post. The launching intent carries the
 * level, the post identity, the type "Blog" and the feature id. It reads the post from the holder
 * when clicked, so a recycled holder opens the post it shows at that moment.
 */
class BlogLikesClickListener implements View.OnClickListener {
    final BlogViewHolder holder;
    final BlogAdapter adapter;

    BlogLikesClickListener(BlogViewHolder holder, BlogAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View _view) {
        Intent _intent = new Intent(adapter.context , LikesModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(_intent);
        intentBuilder.put("level", adapter.level);
        intentBuilder.put("identity", holder.post.getIdentity());
        intentBuilder.put("type", "Blog");
        intentBuilder.put("feature_id", adapter.featureId);
        intentBuilder.apply();
        adapter.context.startActivity(_intent);

    }
}
