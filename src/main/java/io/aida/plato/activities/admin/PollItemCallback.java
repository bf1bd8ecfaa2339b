/*
 * Runs when a draft poll card's publish action fires. It asks the adapter's repository to publish
 * that poll by id.
 */
package io.aida.plato.activities.admin;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Poll;

class PollItemCallback extends Callback<Poll> {

    final PollListAdapter owner;

    PollItemCallback(PollListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, Poll object) {
        // PollSendCallback keeps this callback so it can reach the adapter's context, strings and
        // refresh hook.
        owner.repository.publishPoll(object.getId(), new PollSendCallback(this));
    }

}
