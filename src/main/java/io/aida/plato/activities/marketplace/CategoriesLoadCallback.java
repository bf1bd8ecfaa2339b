/*
 * Fills the category grid when a category load returns. The callback stores the loaded ContactList
 * on its CategoryGridFragment and builds a three-column grid with a CategoryAdapter over that
 * list. It then attaches both to the fragment's RecyclerView and shows the content.
 */
package io.aida.plato.activities.marketplace;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.ContactList;

class CategoriesLoadCallback extends ResultHandler<ContactList> {

    final CategoryGridFragment fragment;

    CategoriesLoadCallback(CategoryGridFragment fragment, BaseStarterFragment fragment2) {
        super(fragment2);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ContactList result) {

        GridLayoutManager layoutManager = new GridLayoutManager(fragment.getActivity(), 3);
        // Stored before the adapter is built, because the adapter is given
        // this.fragment.categories and would otherwise get the previous list.
        fragment.categories = result;
        PaginationScrollListener listener = new PaginationScrollListener(this, layoutManager);
        CategoryGridFragment fragment = this.fragment;
        fragment.adapter = new CategoryAdapter(fragment.getActivity(), this.fragment.categories,
                this.fragment.level, listener, this.fragment.getView());

        fragment.recyclerView.setLayoutManager(layoutManager);
        fragment.recyclerView.setHasFixedSize(true);
        RecyclerView recyclerView = fragment.recyclerView;
        fragment = this.fragment;

        // The adapter is passed through the fragment's createAdapter before it is set on the list.
        recyclerView.setAdapter(fragment.createAdapter(fragment.adapter));

        this.fragment.showContent();
    }
}
