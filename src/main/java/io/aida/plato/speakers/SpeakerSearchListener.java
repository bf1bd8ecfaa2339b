/*
 * Passes each search query to the speaker adapter's filter, and on close filters with an empty
 * query; queries are ignored while no adapter has been built yet.
 */
package io.aida.plato.speakers;

import io.aida.plato.components.search.SearchListener;

class SpeakerSearchListener extends SearchListener {
    final SpeakersFragment fragment;

    SpeakerSearchListener(SpeakersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSearchOpened() {

    }

    @Override
    protected void onSearchQuery(String query) {
        if (fragment.adapter != null) {
            fragment.adapter.filter(query);
        }
    }

    @Override
    protected void onSearchClosed() {
        onSearchQuery("");
    }
}
