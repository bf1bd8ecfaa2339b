package io.aida.plato.activities.forum;

import android.content.Context;
import android.view.View;

import io.aida.plato.util.AccessChecker;

class DownVoteClickListener implements View.OnClickListener {
    final PostCardViewHolder owner;
    final Context context;
    final io.aida.plato.OrganisationKey injector;

    DownVoteClickListener(final PostCardViewHolder owner, Context context, io.aida.plato.OrganisationKey injector) {
        this.owner = owner;
        this.context = context;
        this.injector = injector;
    }

    @Override
    public void onClick(View v) {
        // The down vote runs only through AccessChecker.runIfAllowed, with this listener's context
        // and injector.
        AccessChecker.checkAccess(context, injector, new DownVoteAction(this));
    }
}
