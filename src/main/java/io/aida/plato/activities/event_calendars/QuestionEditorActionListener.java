/*
 * Editor action listener for the question field. On the keyboard's done action it rejects blank
 * text with a warning; otherwise it shows a spinning progress view and posts the text through the
 * questions API, and QuestionPostCallback handles the reply.
 */
package io.aida.plato.activities.event_calendars;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;

class QuestionEditorActionListener implements TextView.OnEditorActionListener {

    final QuestionInputSetup parent;

    QuestionEditorActionListener(QuestionInputSetup parent) {
        this.parent = parent;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            String queryString = parent.parent.questionInput.getText().toString();

            if (StringUtils.isBlank(queryString)) {
                Toaster.showWarning(parent.parent.getActivity(), parent.parent.translations.getString("session.message.question_validation"));
                // Returning true consumes the action, so the default done handling does not run
                // after the warning.
                return true;
            }

            parent.parent.progressView.setVisibility(View.VISIBLE);
            parent.parent.progressView.spin();
            parent.parent.questionsApi.createQuestion(queryString, new QuestionPostCallback(this));

            return false;
        }

        // Other actions return false and are left to default handling.
        return false;
    }
}
