/*
 * Opens the forum posts screen for the tapped category, passing level, feature id and the
 * category's toString() text as intent extras.
 */
package io.aida.plato.activities.forum;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class CategoryClickListener implements View.OnClickListener {

    final CategoryAdapter.CategoryHolder holder;
    final CategoryAdapter adapter;

    CategoryClickListener(CategoryAdapter.CategoryHolder categoryHolder,CategoryAdapter categoryAdapter) {
        holder = categoryHolder;
        adapter = categoryAdapter;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ForumPostsModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", adapter.level);
        builder.put("feature_id", adapter.featureId);
        // The holder's category is read at click time, so the holder must have been bound before a
        // tap.
        builder.put("category", this.holder.category.toString());
        builder.apply();
        adapter.context.startActivity(intent);
    }
}
