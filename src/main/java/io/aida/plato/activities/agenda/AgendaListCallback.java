/*
 * Fills the agenda list once sessions have loaded. The loaded list is stored on the fragment and
 * narrowed by date. An access-checked task can then narrow it further by RSVP. The result is
 * wrapped in an AgendaAdapter that gets the fragment's current filter, sort order and search query
 * before content is shown.
 */
package io.aida.plato.activities.agenda;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.model.EventSessionList;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.AccessChecker;

class AgendaListCallback extends ResultHandler<EventSessionList> {
    final SessionListFragment fragment;

    AgendaListCallback(SessionListFragment fragment, BaseStarterFragment context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean loaded, EventSessionList data) {
        fragment.adapter = data;
        fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
        if (fragment.date != null) {
            fragment.adapter = fragment.adapter.filterByDate(fragment.date);
        }
        // AgendaAdapter is built on the next line from whatever fragment.adapter holds at that
        // moment, so every narrowing step must come before it. RsvpFilterTask replaces that list
        // only if checkAccess runs it.
        AccessChecker.checkAccess(fragment.getActivity(), fragment.level, new RsvpFilterTask(this));
        fragment.listener = new AgendaAdapter(fragment.getActivity(), fragment.adapter, fragment.level, fragment.featureId);
        fragment.recyclerView.setLayoutManager(fragment.layoutManager);
        fragment.recyclerView.setHasFixedSize(true);
        fragment.recyclerView.setAdapter(fragment.createAdapter(fragment.listener));
        fragment.listener.applyFilters(fragment.filter, fragment.sortOrder, fragment.searchQuery);
        fragment.showContent();
    }
}
