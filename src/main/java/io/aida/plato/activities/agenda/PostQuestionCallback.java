/*
 * Handles the server reply to a posted question and reaches the questions screen through the
 * editor listener and its task (holder.owner.owner). It hides the posting spinner. On success it
 * clears the input, reloads the list and shows a confirmation snackbar; on failure it shows an
 * error snackbar.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import io.aida.plato.api.Callback;
import io.aida.plato.model.QuestionList;

class PostQuestionCallback extends Callback<QuestionList> {

    final QuestionEditorActionListener holder;

    PostQuestionCallback(QuestionEditorActionListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(boolean status, QuestionList data) {

        // Stops before any view is touched when the screen reports it is not ready.
        if(!holder.owner.owner.isReady()) {
            return;
        }

        holder.owner.owner.postingProgress.setVisibility(View.GONE);
        if(status && holder.owner.owner.isReady()) {
            holder.owner.owner.questionInput.setText("");
            holder.owner.owner.loadQuestions();
            Snackbar.make(holder.owner.owner.getView(), holder.owner.owner.translator.getString("session.message.question_posted"), Snackbar.LENGTH_LONG).show();
        } else {
            Snackbar.make(holder.owner.owner.getView(), holder.owner.owner.translator.getString("session.message.question_error"), Snackbar.LENGTH_LONG).show();
        }
    }
}
