/*
 * Click listener for a post card's upvote button. Each click builds a fresh CardUpvoteAction and
 * passes it to AccessChecker.checkAccess with this listener's context and navigator, which the
 * action later reads back through its parent field.
 */
package io.aida.plato.activities.forum;

import android.content.Context;
import android.view.View;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.Task;

class CardUpvoteClickListener implements View.OnClickListener {
    final PostCardViewHolder fragment;
    final Context context;
    final OrganisationKey navigator;

    CardUpvoteClickListener(PostCardViewHolder fragment, Context context, OrganisationKey navigator) {
        this.fragment = fragment;
        this.context = context;
        this.navigator = navigator;
    }

    @Override
    public void onClick(View view) {
        Task task = new CardUpvoteAction(this);
        AccessChecker.checkAccess(context, navigator, task);
    }
}
