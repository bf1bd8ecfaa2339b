/*
 * Opens the search bar when the text field is tapped while closed: it updates the bar's appearance
 * and notifies onSearchOpened. Taps on an already open bar do nothing.
 */
package io.aida.plato.components.search;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchBar searchBar;
    final SearchListener listener;

    SearchClickListener(SearchBar searchBar, SearchListener listener) {
        this.searchBar = searchBar;
        this.listener = listener;
    }

    @Override
    public void onClick(View searchEditText) {
        if (!this.searchBar.isOpen) {
            this.searchBar.isOpen = true;
            this.searchBar.refreshAppearance();
            this.searchBar.searchIconView.setImageBitmap(this.searchBar.closeIcon);
            listener.onSearchOpened();
        }
    }
}
