/*
 * Turns edits in the search field into queries, either at once or after a quiet period. With a
 * null debounce, every change calls dispatchQuery immediately. Otherwise each change cancels the
 * pending timer and starts a new one, so only the last edit within the window fires. The timer
 * thread runs a SearchTimerTask, which posts the query back to the main thread.
 */
package io.aida.plato.components.search;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Timer;
import java.util.TimerTask;

class SearchTextWatcher implements TextWatcher {

    final SearchBar searchBar;
    final Integer debounceMillis;
    final SearchListener listener;

    SearchTextWatcher(SearchBar searchBar, Integer debounceMillis, SearchListener listener) {
        this.searchBar = searchBar;
        this.debounceMillis = debounceMillis;
        this.listener = listener;
        this.debounceTimer = null;
    }

    private Timer debounceTimer;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(final Editable editable) {
        if (debounceMillis == null) {
            searchBar.dispatchQuery(editable, listener);
            return;
        }
        if (debounceTimer != null) {
            debounceTimer.cancel();
        }
        // A fresh Timer is made for each edit, because a cancelled Timer cannot schedule again.
        // Example with 300 ms: edits at 0 and 200 ms fire once, at about 500 ms.
        final Timer timer = new Timer();
        debounceTimer = timer;
        // The captured Editable is read when the query is sent, so the text sent is whatever the
        // field holds at that moment.
        final SearchTimerTask searchTask = new SearchTimerTask(this, editable);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    searchTask.run();
                } finally {
                    // Cancelling in finally ends the timer's thread after its single run, even if
                    // run throws.
                    timer.cancel();
                }
            }
        }, this.debounceMillis.intValue());
    }
}
