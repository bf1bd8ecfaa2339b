/*
 * Receives the first quiz list for PollsFragment, stores it on the fragment, builds the list views
 * around it and then reveals the content.
 */
package io.aida.plato.polls;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.ItemList;

class PollsLoadCallback extends ResultHandler<ItemList> {
    final PollsFragment outer;

    PollsLoadCallback(PollsFragment outer, BaseStarterFragment fragment) {
        super(fragment);

        this.outer = outer;
    }

    @Override
    public void onResult(boolean success, ItemList poll) {

        outer.poll = poll;
        outer.setupList();
        outer.showContent();
    }
}
