/*
 * Handles the reply to a saved vote. If the task's view is set and the fragment is ready, it
 * restores the status icon's opacity. On success it copies the poll's JSON, replaces poll_options
 * with the returned array, and installs that poll with the vote as the selected answer. It then
 * redraws the list, shows a success snackbar and posts a ContentEvent; on failure it shows an
 * error snackbar.
 */
package io.aida.plato.activities.polls;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.snackbar.Snackbar;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.model.Poll;
import io.aida.plato.model.PollVote;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

import de.greenrobot.event.EventBus;
import org.rics.india.R;

public final class VoteResponseHandler extends Callback<String> {
    final VoteClickTask parent;
    final PollVote request;

    @Override
    public void onResult(boolean success, String data) {
        // If the fragment is no longer ready, nothing is touched, not even the dimmed icon.
        if (this.parent.itemView != null && this.parent.parent.holder.adapter.getFragment().isReady()) {
            View card = this.parent.parent.holder.itemView;
            ImageView status = (ImageView) card.findViewById(R.id.status);
            status.setAlpha(1.0F);
            if (success && this.parent.parent.holder.adapter.getFragment().isReady()) {
                // The poll's other fields are kept by round-tripping its current JSON text; only
                // the options are taken from data, which is parsed as a JSON array.
                JsonBuilder b = new JsonBuilder(JsonUtils.parseObject(this.parent.parent.holder.adapter.getPoll().toString()));
                b.put("poll_options", JsonUtils.parseArray(data));
                this.parent.parent.holder.adapter.setPoll(new Poll(b.build()));
                this.parent.parent.holder.adapter.setSelectedAnswer(this.request);
                this.parent.parent.holder.adapter.notifyDataSetChanged();
                // A duration of 0 is Snackbar.LENGTH_SHORT.
                Snackbar.make(this.parent.itemView, this.parent.parent.holder.adapter.getCardStyler().getString("poll_answer.message.success"), 0).show();
                // The event carries the updated poll's JSON and the poll type name for EventBus
                // subscribers.
                EventBus.getDefault().post(new ContentEvent(this.parent.parent.holder.adapter.getPoll().toString(), Poll.Companion.getTypeName()));
            } else {
                Snackbar.make(this.parent.itemView, this.parent.parent.holder.adapter.getCardStyler().getString("poll_answer.message.error"), 0).show();
            }
        }

    }

    VoteResponseHandler(VoteClickTask parent, PollVote request) {
        this.parent = parent;
        this.request = request;
    }
}
