/*
 * Receives the full quiz list from QuizLoader.loadAll and picks the fragment's quiz by itemId. If
 * it is present the quiz view is drawn and refreshed quietly; if it is not, a fetch by key starts
 * with the loading overlay, and the content is shown in either case.
 */
package io.aida.plato.polls;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.model.ItemList;
import io.aida.plato.base.BaseStarterFragment;

class QuizRecordCallback extends ResultHandler<ItemList> {

    final QuizFragment outer;

    QuizRecordCallback(QuizFragment outer, BaseStarterFragment starterFragment) {
        super(starterFragment);
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success, ItemList items) {
        // The result is used even when success is false; the fragment's quiz becomes null if the
        // id is not in the list.
        this.outer.quiz = items.findById(this.outer.itemId);
        if (this.outer.quiz == null) {
            this.outer.setRetryVisible(true);
        } else {
            this.outer.refreshQuizView();
            this.outer.setRetryVisible(false);
        }
        this.outer.showContent();
    }
}
