/*
 * Rebuilds the sponsor list each time a load finishes. It stores the result on the fragment and
 * drops the previous header decoration and scroll listeners. It then sets up a new layout manager,
 * paging scroll listener, adapter and sticky header decoration around the new data before showing
 * the content. It writes straight into the fragment's package-private fields, so recyclerView must
 * already have been found in onLoadContent.
 */
package io.aida.plato.activities.sponsors;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.components.feed.PagedEndlessScrollListener;
import io.aida.plato.model.SponsorCategoryList;
import io.aida.plato.base.BaseStarterFragment;

class SponsorsLoadCallback extends ResultHandler<SponsorCategoryList> {

    final SponsorsFragment parentFragment;

    SponsorsLoadCallback(SponsorsFragment parentFragment, BaseStarterFragment target) {
        super(target);
        this.parentFragment = parentFragment;
    }

    @Override
    public void onResult(boolean isFirst, SponsorCategoryList remoteResults) {
        parentFragment.sponsors = remoteResults;
        // The old decoration is removed first, or the headers from the previous adapter would
        // still be drawn alongside the new ones.
        parentFragment.recyclerView.removeItemDecoration(parentFragment.sectionDecorator);
        parentFragment.recyclerView.removeAllViews();

        LinearLayoutManager layoutManager = new LinearLayoutManager(parentFragment.getActivity());

        // The paging listener uses the fragment's loader and the new layout manager. The same
        // instance is passed to the adapter and added to the RecyclerView below.
        PagedEndlessScrollListener scrollListener = new PagedEndlessScrollListener<>(parentFragment.loader, parentFragment.getView(), layoutManager, true);
        parentFragment.adapter = new SponsorsAdapter(
                parentFragment.getActivity(),
                parentFragment.sponsors,
                scrollListener,
                parentFragment.getView(),
                parentFragment.level,
                parentFragment.featureId
        );

        parentFragment.recyclerView.setLayoutManager(layoutManager);
        parentFragment.recyclerView.setHasFixedSize(true);
        // The wrapped adapter is a plain RecyclerView.Adapter. The decoration below is therefore
        // built on the unwrapped SponsorsAdapter, which implements the header methods.
        RecyclerView.Adapter wrapped = parentFragment.createAdapter(parentFragment.adapter);
        parentFragment.recyclerView.setAdapter(wrapped);
        // Clears the paging listener an earlier load added.
        parentFragment.recyclerView.clearOnScrollListeners();
        parentFragment.recyclerView.addOnScrollListener(scrollListener);
        // A new decoration is made for each load and bound to the new adapter, so headers come
        // from the current sections.
        parentFragment.sectionDecorator = new ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration(parentFragment.adapter);
        parentFragment.recyclerView.addItemDecoration(parentFragment.sectionDecorator);

        if (parentFragment.adapter != null) {
            parentFragment.adapter.notifyDataSetChanged();
        }

        parentFragment.showContent();
    }
}
