package io.aida.plato.components.feed;

import android.view.View;

import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.Poll;
import io.aida.plato.util.Task;

/**
 * Signed-in part of binding a poll: an open poll gets an action button that opens it for voting,
 * labelled with the poll feature's name.
 */
class PollAccessCallback implements Task {

    final FeedCardViewHolder owner;
    final Poll poll;
    final SiteFeature feature;

    PollAccessCallback(FeedCardViewHolder owner, Poll poll, SiteFeature feature) {
        this.owner = owner;
        this.poll = poll;
        this.feature = feature;
    }

    @Override
    public void execute() {
        if (!poll.isClosed()) {
            owner.actionButton.setVisibility(View.VISIBLE);
            owner.actionButton.setText(feature.getTitle());
            owner.actionButton.setOnClickListener(owner);
        }
    }
}
