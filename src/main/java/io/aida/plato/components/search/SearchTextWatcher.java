package io.aida.plato.components.search;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Timer;

class SearchTextWatcher implements TextWatcher {

    final SearchBar searchBar;
    final Integer debounceMillis;
    final SearchListener listener;

    SearchTextWatcher(SearchBar searchBar, Integer debounceMillis, SearchListener listener) {
        this.searchBar = searchBar;
        this.debounceMillis = debounceMillis;
        this.listener = listener;
        this.debounceTimer = new Timer();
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
        // With a null debounce, every edit is dispatched immediately.
        if (debounceMillis == null) {
            searchBar.dispatchQuery(editable, listener);
            return;
        }
        // A cancelled Timer cannot take new tasks, so a fresh one is made. Each edit restarts the
        // wait, so only the last one fires. With 300 ms, typing "ab" quickly sends only "ab".
        debounceTimer.cancel();
        debounceTimer = new Timer();
        debounceTimer.schedule(new SearchTimerTask(this, editable), this.debounceMillis.intValue());
    }
}
