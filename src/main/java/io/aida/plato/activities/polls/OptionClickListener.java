/*
 * Click handler for a poll option row that passes a VoteClickTask through an access check for the
 * adapter's level instead of voting directly.
 */
package io.aida.plato.activities.polls;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class OptionClickListener implements View.OnClickListener {
    final PollOptionsAdapter.PollOptionViewHolder holder;
    final View itemView;

    @Override
    public final void onClick(View v) {
        // The clicked view v becomes the task's itemView, which VoteResponseHandler later uses for
        // its snackbars.
        AccessChecker.checkAccess(this.holder.adapter.getContext(), this.holder.adapter.getLevel(), new VoteClickTask(this, v));
    }

    OptionClickListener(PollOptionsAdapter.PollOptionViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }
}
