/*
 * When a reload returns a list that differs from PollsFragment's current one, it asks the fragment
 * to load polls again instead of using the returned items.
 */
package io.aida.plato.polls;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ItemList;

class QuizRecordReloadCallback extends Callback<ItemList> {

    final PollsFragment outer;

    QuizRecordReloadCallback(PollsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success, ItemList items) {
        // Only success with a ready fragment and a changed list triggers loadPolls.
        if (success && this.outer.isReady() && !this.outer.poll.equals(items)) {
            this.outer.loadPolls();
        }
    }
}
