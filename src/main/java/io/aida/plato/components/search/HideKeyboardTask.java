/*
 * Hides the soft keyboard attached to the search input's window, like CloseKeyboardTask but with a
 * context passed in. SearchBar.toggleSearch queues it when closing an open bar.
 */
package io.aida.plato.components.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import io.aida.plato.util.Task;

class HideKeyboardTask implements Task {

    final SearchBar searchBar;

    final Context context;

    HideKeyboardTask(SearchBar searchBar, Context context) {
        this.searchBar = searchBar;
        this.context = context;
    }

    @Override
    public void execute() {
        InputMethodManager keyboard = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(searchBar.searchInput.getWindowToken(), 0);
    }
}
