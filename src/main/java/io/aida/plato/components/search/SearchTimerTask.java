/*
 * Timer-thread task that moves the query to the main thread by posting a SearchRunnable to the
 * main looper. SearchTextWatcher calls its run directly from another TimerTask rather than
 * scheduling it.
 */
package io.aida.plato.components.search;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;

import java.util.TimerTask;

class SearchTimerTask extends TimerTask {

    final SearchTextWatcher watcher;

    final Editable text;

    SearchTimerTask(SearchTextWatcher watcher, Editable text) {
        this.watcher = watcher;
        this.text = text;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new SearchRunnable(this));
    }

}
