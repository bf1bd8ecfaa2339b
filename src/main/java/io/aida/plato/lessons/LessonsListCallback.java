/*
 * Builds the lessons list once all lessons have loaded. It stores the result on the fragment and
 * creates the adapter with an endless scroll listener that pages through the fragment's
 * repository. It then attaches both to the RecyclerView and shows the content.
 */
package io.aida.plato.lessons;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.components.feed.PagedEndlessScrollListener;
import io.aida.plato.model.ContentList;
import io.aida.plato.base.BaseStarterFragment;

class LessonsListCallback extends ResultHandler<ContentList> {
    final LessonsFragment fragment;

    LessonsListCallback(LessonsFragment fragment, BaseStarterFragment starter) {
        super(starter);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ContentList result) {
        // The scroll listener and the RecyclerView share one layout manager, so the listener reads
        // positions from the list it watches.
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.lessons = result;
        PagedEndlessScrollListener endlessScrollListener = new PagedEndlessScrollListener(fragment.dataLoader, fragment.getView(), layoutManager, false);
        fragment.adapter = new LessonsAdapter(fragment.getActivity(), fragment.lessons, endlessScrollListener, fragment.getView(), fragment.level, fragment.feature);
        fragment.recyclerView.setLayoutManager(layoutManager);
        fragment.recyclerView.setHasFixedSize(true);

        RecyclerView.Adapter<?> refreshingAdapter = fragment.createAdapter(fragment.adapter);
        fragment.recyclerView.setAdapter(refreshingAdapter);
        // Old listeners are cleared first, so repeated populateList calls do not stack paging
        // listeners on the same RecyclerView.
        fragment.recyclerView.clearOnScrollListeners();
        fragment.recyclerView.addOnScrollListener(endlessScrollListener);

        fragment.showContent();
    }

}
