/*
 * Opens CategoryCompaniesModalActivity for the category last bound to the tapped holder. It passes
 * the adapter's level and the category's string form as intent extras.
 */
package io.aida.plato.activities.marketplace;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class CategoryItemClickListener implements View.OnClickListener {
    final CategoryAdapter.CategoryViewHolder holder;
    final CategoryAdapter adapter;

    CategoryItemClickListener(CategoryAdapter.CategoryViewHolder holder, CategoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, CategoryCompaniesModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", this.adapter.level);
        // The category is read when the tap happens, so a recycled holder sends whichever category
        // was bound to it last.
        builder.put("category", this.holder.category.toString());
        builder.apply();
        this.adapter.context.startActivity(intent);
    }
}
