/*
 * Toggles a category in or out of the adapter's shared selectedCategories list when its row is
 * clicked, and shows or hides that row's tick to match.
 */
package io.aida.plato.activities.marketplace;

import android.view.View;

class CategorySelectionListener implements View.OnClickListener  {
    final SelectableCategoryAdapter.CategoryViewHolder holder;
    final SelectableCategoryAdapter adapter;

    CategorySelectionListener(SelectableCategoryAdapter.CategoryViewHolder holder, SelectableCategoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // item is null until the holder is first bound, so clicks on an unbound row are ignored.
        if (holder.item != null) {
            if (adapter.selectedCategories.contains(holder.item)) {
                adapter.selectedCategories.remove(holder.item);
                holder.selectedView.setVisibility(View.INVISIBLE);
            }
            else {
                adapter.selectedCategories.add(holder.item);
                holder.selectedView.setVisibility(View.VISIBLE);
            }
        }
    }
}
