/*
 * Routes search bar events to the fragment's document adapter; queries are ignored when the album
 * has no document list.
 */
package io.aida.plato.activities.galleries;

import io.aida.plato.components.search.SearchListener;

class AlbumSearchCallback extends SearchListener {
    final AlbumModalFragment fragment;

    AlbumSearchCallback(AlbumModalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSearchQuery(String query) {
        if (fragment.documentAdapter != null) {
            fragment.documentAdapter.filterDocuments(query);
        }
    }

    @Override
    protected void onSearchClosed() {
        // An empty query makes filterDocuments restore the full list.
        onSearchQuery("");
    }

    @Override
    protected void onSearchOpened() {

    }
}
