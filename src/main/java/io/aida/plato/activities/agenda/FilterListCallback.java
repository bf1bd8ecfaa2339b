/*
 * Sets up the session filter screen once its session list loads. A FilterAdapter is built from the
 * data plus the fragment's organisation key, feature id and saved selections, then stored on the
 * fragment. It is attached to the list with a linear layout, a fixed size and sticky headers
 * driven by the adapter's header ids. The clear button is then wired, and the fragment is asked to
 * show its content.
 */
package io.aida.plato.activities.agenda;

import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.model.EventSessionList;
import io.aida.plato.base.BaseStarterFragment;
import kotlin.jvm.internal.Intrinsics;
import app.ids2.ViewIds;

public final class FilterListCallback extends ResultHandler<EventSessionList> {
    final SessionFilterFragment fragment;

    @Override
    public void onResult(boolean loaded, EventSessionList data) {
        // A null result fails here with an exception rather than inside FilterAdapter.
        Intrinsics.checkParameterIsNotNull(data, "data");
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
        SessionFilterFragment owner = fragment;
        FilterAdapter filterAdapter = new FilterAdapter(
                owner.getActivity(), data, SessionFilterFragment.getLevel(fragment), SessionFilterFragment.getFeatureId(fragment), SessionFilterFragment.getSelectedTracks(fragment), SessionFilterFragment.getSelectedLocations(fragment));
        // Stored before the list is wired, because each later step reads the adapter back through
        // getAdapter.
        SessionFilterFragment.setAdapter(owner, filterAdapter);
        // The list view is fetched again before each step. Any missing view ends in a
        // NullPointerException, and the remaining steps are skipped.
        RecyclerView list = (RecyclerView) fragment._$_findCachedViewById(ViewIds.list);
        if (list != null) {
            list.setLayoutManager(layoutManager);
            RecyclerView sizedList = (RecyclerView) fragment._$_findCachedViewById(ViewIds.list);
            if (sizedList != null) {
                sizedList.setHasFixedSize(true);
                RecyclerView adaptedList = (RecyclerView) fragment._$_findCachedViewById(ViewIds.list);
                if (adaptedList != null) {
                    adaptedList.setAdapter(fragment.createAdapter(SessionFilterFragment.getAdapter(fragment)));
                    RecyclerView decoratedList = (RecyclerView) fragment._$_findCachedViewById(ViewIds.list);
                    if (decoratedList != null) {
                        // The decoration takes the raw FilterAdapter, whose getHeaderId splits the
                        // rows into track and location sections.
                        decoratedList.addItemDecoration(new ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration(SessionFilterFragment.getAdapter(fragment)));
                        ImageButton filterButton = (FloatingActionButton) fragment._$_findCachedViewById(ViewIds.filter_btn);
                        if (filterButton != null) {
                            filterButton.setOnClickListener(new FilterButtonClickListener(this));
                            // reloadFilters only calls showContent on the fragment.
                            SessionFilterFragment.reloadFilters(fragment);
                            return;
                        }
                    }
                }

                Intrinsics.throwNpe();
                throw null;
            }
        }

        Intrinsics.throwNpe();
        throw null;
    }

    FilterListCallback(SessionFilterFragment fragment, BaseStarterFragment context) {
        super(context);
        this.fragment = fragment;
    }
}
