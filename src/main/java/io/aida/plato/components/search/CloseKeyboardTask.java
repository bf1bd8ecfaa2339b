/*
 * Hides the soft keyboard for the search bar's input field, using the context stored on the search
 * bar. It relies on bind having set both; SearchBar.close queues it through TaskRunner.
 */
package io.aida.plato.components.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import io.aida.plato.util.Task;

class CloseKeyboardTask implements Task {

    final SearchBar searchBar;

    CloseKeyboardTask(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void execute() {
        InputMethodManager keyboard = (InputMethodManager) searchBar.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(searchBar.searchInput.getWindowToken(), 0);
    }
}
