/*
 * Starts the down-vote toggle when a card's down arrow is tapped, handing a DownVoteAction to
 * AccessChecker.checkAccess.
 */
package io.aida.plato.activities.forum;

import android.content.Context;
import android.view.View;

import io.aida.plato.util.AccessChecker;

class DownVoteClickListener implements View.OnClickListener {
    final PostCardViewHolder owner;
    /**
     * The context and level given at construction are read again by DownVoteAction and its
     * callbacks through their owner references.
     */
    final Context context;
    final io.aida.plato.OrganisationKey level;

    DownVoteClickListener(final PostCardViewHolder owner, Context context, io.aida.plato.OrganisationKey level) {
        this.owner = owner;
        this.context = context;
        this.level = level;
    }

    @Override
    public void onClick(View v) {
        // The down vote runs only through AccessChecker.runIfAllowed, with this listener's context
        // and level.
        AccessChecker.checkAccess(context, level, new DownVoteAction(this));
    }
}
