/*
 * Opens the search bar when the text field gains focus while closed. It switches to the close
 * icon, sets the icon description to "Exit Search" and notifies onSearchOpened. Losing focus never
 * closes it.
 */
package io.aida.plato.components.search;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {

    final SearchBar searchBar;

    final SearchListener listener;

    SearchFocusListener(SearchBar searchBar, SearchListener listener) {
        this.searchBar = searchBar;
        this.listener = listener;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !this.searchBar.isOpen) {
            this.searchBar.isOpen = true;
            this.searchBar.refreshAppearance();
            this.searchBar.searchIconView.setImageBitmap(this.searchBar.closeIcon);
            this.searchBar.searchIconView.setContentDescription("Exit Search");
            listener.onSearchOpened();
        }
    }
}
