/*
 * Builds the category list once the categories load. It creates a SelectableCategoryAdapter over
 * the loaded contacts, the fragment's level and its preselected categories, sets it on the
 * fragment's recycler view through createAdapter, then shows the content. A failed load returns
 * early and leaves the list as it was.
 */
package io.aida.plato.activities.marketplace;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ContactList;

class EventFilterLoadCallback extends Callback<ContactList> {

    final EventFilterFragment fragment;

    EventFilterLoadCallback(EventFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, final ContactList contacts) {
        if (!success) {
            return;
        }
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.adapter = new SelectableCategoryAdapter(fragment.getActivity(), contacts, fragment.level, fragment.filterCategories);
        // Relies on the fragment's bindViews having assigned recyclerView; if it has not, this
        // throws a NullPointerException.
        fragment.recyclerView.setLayoutManager(linearLayoutManager);
        fragment.recyclerView.setHasFixedSize(true);
        fragment.recyclerView.setAdapter(fragment.createAdapter(fragment.adapter));
        fragment.showContent();

    }
}
