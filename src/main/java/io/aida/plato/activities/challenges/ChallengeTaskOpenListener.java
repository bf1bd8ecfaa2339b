/*
 * Opens a challenge task in ChallengeTaskModalActivity when its row is clicked, passing the level,
 * the task and challenge as strings, the feature id and a hide_toolbar flag through an
 * IntentBuilder. The row opens only if its submission is complete or it sits right after the
 * adapter's selectedPosition; otherwise the click does nothing.
 */
package io.aida.plato.activities.challenges;

import android.content.Intent;
import android.view.View;

import io.aida.plato.model.BaseModel;
import io.aida.plato.model.ChallengeSubmission;
import io.aida.plato.util.IntentBuilder;

import kotlin.jvm.internal.Intrinsics;

final class ChallengeTaskOpenListener implements View.OnClickListener {
    final ChallengeTasksAdapter.TaskViewHolder holder;

    ChallengeTaskOpenListener(ChallengeTasksAdapter.TaskViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // A null submission, a null complete flag or a null task each end in a
        // NullPointerException from Intrinsics.throwNpe.
        ChallengeSubmission answers = holder.getAnswers();
        if (answers == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Boolean complete = answers.isComplete();
        if (complete == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Opens a completed task, or the task right after the selected position
        if (complete || holder.getPosition() == holder.adapter.selectedPosition + 1) {
            // For example, with selectedPosition 2 an incomplete row at position 3 opens, while
            // one at position 4 does not.
            Intent intent = new Intent(holder.adapter.context, ChallengeTaskModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", holder.adapter.level);
            BaseModel task = holder.getTask();
            if (task == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            intentBuilder.put("challenge_task", task.toString());
            intentBuilder.put("feature_id", holder.adapter.featureId);
            intentBuilder.put("hide_toolbar", true);
            intentBuilder.put("challenge", holder.adapter.challenge.toString());
            intentBuilder.apply();

            holder.adapter.context.startActivity(intent);
        }
    }
}
