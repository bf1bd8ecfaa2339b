/*
 * Task that marks a poll card as answered. It looks up the stored vote for the poll's identity in
 * the answers repository. When a vote exists, it shows the card's status label with the translated
 * answered text. For polls whose results appear after voting, it also reveals the percentages.
 */
package io.aida.plato.activities.polls;

import android.view.View;
import android.widget.TextView;

import io.aida.plato.api.PollAnswersRepository;
import io.aida.plato.model.Poll;
import io.aida.plato.model.PollVote;
import io.aida.plato.util.Task;

import org.rics.india.R;

final class ShowAnsweredTask implements Task {
    final PollCardAdapter adapter;
    final Poll poll;
    final PollCardAdapter.PollViewHolder holder;

    @Override
    public final void execute() {
        PollVote vote = (PollVote) (new PollAnswersRepository(this.adapter.getContext(), this.adapter.getFeatureId(), this.adapter.getLevel())).findById(this.poll.getIdentity());
        // When no vote is stored, the card is left exactly as it was.
        if (vote != null) {
            TextView status = (TextView) this.holder.itemView.findViewById(R.id.status);
            status.setVisibility(View.VISIBLE);
            status = (TextView) this.holder.itemView.findViewById(R.id.status);
            status.setText(this.adapter.getTranslator().getString("polls.labels.answered"));
            if (this.poll.isAfterVoting()) {
                this.holder.showPercentages();
            }
        }

    }

    ShowAnsweredTask(PollCardAdapter adapter, Poll poll, PollCardAdapter.PollViewHolder holder) {
        this.adapter = adapter;
        this.poll = poll;
        this.holder = holder;
    }
}
