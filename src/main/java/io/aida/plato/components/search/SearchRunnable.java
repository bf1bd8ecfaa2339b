/*
 * Runs on the main thread after the debounce delay and hands the captured text to
 * SearchBar.dispatchQuery.
 */
package io.aida.plato.components.search;

class SearchRunnable implements Runnable {
    final SearchTimerTask task;

    SearchRunnable(SearchTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.watcher.searchBar.dispatchQuery(task.text, task.watcher.listener);
    }
}
