/*
 * Replaces PollsFragment's poll list and rebuilds the list when a reload succeeds with a different
 * list and the fragment is still ready.
 */
package io.aida.plato.polls;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ItemList;

class QuizRecordChangeCallback extends Callback<ItemList> {

    final PollsFragment outer;

    QuizRecordChangeCallback(PollsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success, ItemList items) {
        // Equal lists are skipped, so an unchanged reload does not rebuild the list.
        if (success && this.outer.isReady() && !this.outer.poll.equals(items)) {
            this.outer.poll = items;
            this.outer.setupList();
        }
    }
}
