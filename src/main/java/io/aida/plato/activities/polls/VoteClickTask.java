/*
 * Runs after the access check on an option click. If the poll is open and no answer is selected
 * yet, it builds a vote for the clicked option and dims the row's status icon to half opacity. It
 * then saves the vote and hands the result to VoteResponseHandler.
 */
package io.aida.plato.activities.polls;

import android.view.View;
import android.widget.ImageView;

import io.aida.plato.model.PollOption;
import io.aida.plato.model.PollVote;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

import org.rics.india.R;

final class VoteClickTask implements Task {
    final OptionClickListener parent;
    final View itemView;

    @Override
    public final void execute() {
        // Clicks on a closed poll, or after an answer has been selected, do nothing.
        if (!this.parent.holder.adapter.getPoll().isClosed() && this.parent.holder.adapter.getSelectedAnswer() == null) {
            JsonBuilder b = new JsonBuilder();
            b.put("poll_identity", this.parent.holder.adapter.getPoll().getIdentity());
            PollOption option = this.parent.holder.getOption();
            b.put("poll_option_id", option.getId());
            PollVote request = new PollVote(b.build());
            ImageView status = (ImageView) this.parent.itemView.findViewById(R.id.status);
            // The half opacity marks the vote as pending; VoteResponseHandler sets it back to 1.
            status.setAlpha(0.5F);
            this.parent.holder.adapter.getPollService().saveAndSync(request, new VoteResponseHandler(this, request));
        }

    }

    VoteClickTask(OptionClickListener parent, View itemView) {
        this.parent = parent;
        this.itemView = itemView;
    }
}
