/*
 * Rebuilds the polls list when a SortedList of polls arrives. It stores the list on the fragment
 * and creates a fresh linear layout manager. It builds a paged endless-scroll listener over the
 * poll repository and wraps these in a new PollCardAdapter. Then it attaches them to the list
 * RecyclerView and refreshes the polls. These steps run the same way whatever the success flag
 * says.
 */
package io.aida.plato.activities.polls;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.PollRepository;
import io.aida.plato.api.ResultHandler;
import io.aida.plato.components.feed.PagedEndlessScrollListener;
import io.aida.plato.model.SortedList;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public final class PollDataHandler extends ResultHandler<SortedList> {
    final PollsFragment fragment;

    @Override
    public void onResult(boolean success, SortedList data) {
        PollsFragment.setPollsState(this.fragment, data);
        PollsFragment.setLayoutManager(this.fragment, new LinearLayoutManager(this.fragment.getActivity()));
        PollRepository pollsService = PollsFragment.getPollsService(this.fragment);
        // The scroll listener is built on the layout manager stored just above, and the same
        // instance goes into the adapter and onto the list, so all three share one pager.
        PagedEndlessScrollListener scrollListener = new PagedEndlessScrollListener(pollsService, this.fragment.getView(), PollsFragment.getLayoutManager(this.fragment), false);
        // The adapter reads the polls state set at the top of this method, so that assignment has
        // to come first.
        PollsFragment.setListComponent(this.fragment, new PollCardAdapter(this.fragment.getActivity(), PollsFragment.getPollsState(this.fragment), scrollListener, this.fragment.getView(), PollsFragment.getLevel(this.fragment), PollsFragment.getFeatureId(this.fragment)));
        RecyclerView list = (RecyclerView) this.fragment.getViewById(R.id.list);
        list.setLayoutManager(PollsFragment.getLayoutManager(this.fragment));
        ((RecyclerView) this.fragment.getViewById(R.id.list)).setHasFixedSize(true);
        ((RecyclerView) this.fragment.getViewById(R.id.list)).setAdapter(this.fragment.createAdapter(PollsFragment.getListComponent(this.fragment)));
        ((RecyclerView) this.fragment.getViewById(R.id.list)).clearOnScrollListeners();
        ((RecyclerView) this.fragment.getViewById(R.id.list)).addOnScrollListener(scrollListener);
        PollsFragment.refreshPolls(this.fragment);
    }

    PollDataHandler(PollsFragment fragment, BaseStarterFragment host) {
        super(host);
        this.fragment = fragment;
    }
}
