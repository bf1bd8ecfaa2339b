/*
 * Shows the soft keyboard when toggleSearch opens the bar. It toggles the input method with
 * SHOW_FORCED instead of targeting the input's window, and the stored search bar is not read.
 */
package io.aida.plato.components.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import io.aida.plato.util.Task;

class ShowKeyboardTask implements Task {

    final SearchBar searchBar;

    final Context context;

    ShowKeyboardTask(SearchBar searchBar, Context context) {
        this.searchBar = searchBar;
        this.context = context;
    }

    @Override
    public void execute() {
        InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

}
