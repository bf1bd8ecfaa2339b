/*
 * Result handler for the EventRepository load started by EventFilterFragment.loadData3. On a
 * result it builds the FilterAdapter from the loaded visits and the fragment's level, feature id
 * and initial filters. It then sets a linear layout, the wrapped adapter and a sticky-header
 * decoration on the list, attaches the clear-filter listener and shows the content.
 */
package io.aida.plato.activities.event_calendars;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.VisitList;

class FilterLoadCallback extends ResultHandler<VisitList> {
    final EventFilterFragment fragment;

    @Override
    public void onResult(boolean success, VisitList visits) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.fragment.getActivity());
        // The fragment keeps this raw adapter, which the apply and clear listeners read later.
        this.fragment.adapter = new FilterAdapter(this.fragment.getActivity(), visits, this.fragment.level, this.fragment.featureId30, this.fragment.locationFilter, this.fragment.categoryFilter);
        this.fragment.list.setLayoutManager(layoutManager);
        this.fragment.list.setHasFixedSize(true);
        // The list gets the adapter wrapped by the fragment's createAdapter, while the header
        // decoration uses the unwrapped FilterAdapter.
        this.fragment.list.setAdapter(this.fragment.createAdapter(this.fragment.adapter));
        ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration headerDecor = new ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration(this.fragment.adapter);
        this.fragment.list.addItemDecoration(headerDecor);
        this.fragment.filterButton.setOnClickListener(new ClearFilterListener(this));
        this.fragment.showContent();
    }

    /**
     * The same fragment arrives twice: once typed, for its fields, and once as the base fragment
     * that ResultHandler requires.
     */
    FilterLoadCallback(EventFilterFragment fragment, BaseStarterFragment starterFragment) {
        super(starterFragment);
        this.fragment = fragment;
    }
}
