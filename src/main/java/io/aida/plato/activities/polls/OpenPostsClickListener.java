/*
 * Click handler for a poll card that builds a feature-item intent from the adapter's level and
 * feature id and the bound poll's identity, then starts it from the adapter's context.
 */
package io.aida.plato.activities.polls;

import android.content.Intent;
import android.view.View;

import io.aida.plato.components.fragments.FeatureFragmentFactory;

final class OpenPostsClickListener implements View.OnClickListener {
    final PollCardAdapter.PollViewHolder holder;

    @Override
    public final void onClick(View v) {
        // The poll is read from the holder at click time, so a recycled holder opens the poll it
        // currently shows.
        Intent intent = FeatureFragmentFactory.createFeatureItemIntent(this.holder.adapter.getContext(), this.holder.adapter.getLevel(), this.holder.adapter.getFeatureId(), this.holder.getPoll().getIdentity());
        this.holder.adapter.getContext().startActivity(intent);
    }

    OpenPostsClickListener(PollCardAdapter.PollViewHolder holder) {
        this.holder = holder;
    }
}
