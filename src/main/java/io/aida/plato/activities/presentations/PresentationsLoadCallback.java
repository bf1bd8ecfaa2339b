/*
 * Builds the presentations list once the repository returns a feature. It stores the feature on
 * the fragment, creates one linear layout manager shared by the list and an endless-scroll paging
 * listener, and wraps a new PresentationAdapter with the fragment's createAdapter. It then shows
 * the content.
 */
package io.aida.plato.activities.presentations;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.components.feed.PagedEndlessScrollListener;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Feature;

class PresentationsLoadCallback extends ResultHandler<Feature> {

    final PresentationsFragment fragment;

    PresentationsLoadCallback(PresentationsFragment fragment, BaseStarterFragment starter) {
        super(starter);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Feature feature) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.feature = feature;
        PagedEndlessScrollListener endlessScrollListener = new PagedEndlessScrollListener<>(fragment.loader, fragment.getView(), linearLayoutManager, false);
        fragment.adapter = new PresentationAdapter(fragment.getActivity(), fragment.feature, endlessScrollListener, fragment.getView(), fragment.level, fragment.featureId, fragment.levelHelper, fragment.stringResolver);
        fragment.recyclerView.setLayoutManager(linearLayoutManager);
        // Fixed size tells the RecyclerView that item changes do not resize the list itself, so it
        // can skip relaying out its own bounds.
        fragment.recyclerView.setHasFixedSize(true);
        fragment.recyclerView.setAdapter(fragment.createAdapter(fragment.adapter));
        // Clears the paging listener an earlier load added.
        fragment.recyclerView.clearOnScrollListeners();
        fragment.recyclerView.addOnScrollListener(endlessScrollListener);
        fragment.showContent();
    }
}
