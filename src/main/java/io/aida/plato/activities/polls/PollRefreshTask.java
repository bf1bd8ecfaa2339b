/*
 * Task that resets the options adapter's selected answer to whatever the poll service's findById
 * returns for the adapter's current poll identity.
 */
package io.aida.plato.activities.polls;

import io.aida.plato.util.Task;

final class PollRefreshTask implements Task {
    final PollOptionsAdapter adapter;

    @Override
    public final void execute() {
        this.adapter.setSelectedAnswer(this.adapter.getPollService().findById(this.adapter.getPoll().getIdentity()));
    }

    PollRefreshTask(PollOptionsAdapter adapter) {
        this.adapter = adapter;
    }
}
