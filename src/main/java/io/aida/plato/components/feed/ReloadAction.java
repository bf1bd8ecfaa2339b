/*
 * A Task that opens the profile of its owning feed card through openProfile when executed.
 */
package io.aida.plato.components.feed;

import io.aida.plato.util.Task;

class ReloadAction implements Task {

    final FeedCardViewHolder owner;

    ReloadAction(FeedCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        this.owner.openProfile();
    }
}
