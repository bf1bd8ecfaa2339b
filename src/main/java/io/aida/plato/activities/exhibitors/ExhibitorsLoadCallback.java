/*
 * Receives the loaded exhibitor list and rebuilds the fragment's list around it. It also wires a
 * paged endless-scroll listener to the same loader.
 */
package io.aida.plato.activities.exhibitors;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.components.feed.PagedEndlessScrollListener;
import io.aida.plato.model.ExhibitorList;
import io.aida.plato.base.BaseStarterFragment;

class ExhibitorsLoadCallback extends ResultHandler<ExhibitorList> {

    final ExhibitorsFragment fragment;

    ExhibitorsLoadCallback(ExhibitorsFragment fragment, BaseStarterFragment baseStarterFragment) {
        super(baseStarterFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ExhibitorList data) {
        // One layout manager instance goes to both the scroll listener and the list, so both refer
        // to the same layout.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getActivity());

        fragment.exhibitors = data;
        PagedEndlessScrollListener endlessScrollListener = new PagedEndlessScrollListener(fragment.exhibitorsData, fragment.getView(), linearLayoutManager, false);
        fragment.adapter = new ExhibitorAdapter(fragment.getActivity(), fragment.exhibitors, endlessScrollListener, fragment.getView(), fragment.level, fragment.featureId32);
        fragment.recyclerView.setLayoutManager(linearLayoutManager);
        fragment.recyclerView.setHasFixedSize(true);
        fragment.recyclerView.setAdapter(fragment.createAdapter(fragment.adapter));
        // Old scroll listeners are cleared first, so a repeated result does not leave several
        // endless-scroll listeners attached.
        fragment.recyclerView.clearOnScrollListeners();
        fragment.recyclerView.addOnScrollListener(endlessScrollListener);

        fragment.showContent();
    }

}
