/*
 * Routes taps on the search icon to SearchBar.toggleSearch, which opens a closed bar, closes an
 * open one, or in modal mode hands the bar to the listener.
 */
package io.aida.plato.components.search;

import android.content.Context;
import android.view.View;

class SearchIconClickListener implements View.OnClickListener {

    final SearchBar searchBar;

    final Context context;

    final SearchListener listener;

    SearchIconClickListener(SearchBar searchBar, Context context, SearchListener listener) {
        this.searchBar = searchBar;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View searchImageView) {
        searchBar.toggleSearch(context, listener);
    }
}
