/*
 * Callback for a posted question. It always hides the progress view; then, on success, it clears
 * the input, reloads the questions and shows a success toast, and on failure it shows an error
 * toast. It reaches the fragment through the listener and that listener's setup task.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.QuestionList;
import io.aida.plato.util.Toaster;

class QuestionPostCallback extends Callback<QuestionList> {

    final QuestionEditorActionListener parent;

    QuestionPostCallback(QuestionEditorActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, QuestionList result) {

        // Hidden first so neither outcome leaves the spinner showing.
        parent.parent.parent.progressView.setVisibility(View.GONE);

        if (success) {

            parent.parent.parent.questionInput.setText("");
            parent.parent.parent.loadQuestions();
            Toaster.showSuccess(parent.parent.parent.getActivity(), parent.parent.parent.translations.getString("session.message.question_posted"));
        }
        else {
            Toaster.showError(parent.parent.parent.getActivity(), parent.parent.parent.translations.getString("session.message.question_error"));
        }
    }
}
