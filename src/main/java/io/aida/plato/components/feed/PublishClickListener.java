package io.aida.plato.components.feed;

import android.view.View;

import io.aida.plato.api.Callback;

/**
 * Publish button: hands the card's current item to the publish callback the adapter set.
 */
class PublishClickListener implements View.OnClickListener {

    final FeedCardViewHolder owner;
    final Callback callback;

    PublishClickListener(FeedCardViewHolder owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.onResult(true, owner.item);
    }
}
