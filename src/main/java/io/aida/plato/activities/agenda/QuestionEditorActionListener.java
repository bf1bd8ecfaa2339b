/*
 * Posts the question typed in the input when the keyboard's Done action fires, and reaches the
 * screen through SetEditorActionTask's owner.
 */
package io.aida.plato.activities.agenda;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;

class QuestionEditorActionListener implements TextView.OnEditorActionListener {

    final SetEditorActionTask owner;

    QuestionEditorActionListener(SetEditorActionTask holder) {
        this.owner = holder;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String text = owner.owner.questionInput.getText().toString();
            // Blank input only shows a warning and posts nothing; returning true marks the Done
            // action as handled.
            if(StringUtils.isEmpty(text)) {
                Toaster.showWarning(owner.owner.getActivity(), owner.owner.translator.getString("session.message.question_validation"));
               return true;
            }
            owner.owner.postingProgress.setVisibility(View.VISIBLE);
            owner.owner.postingProgress.spin();
            owner.owner.presenter.postQuestion(text, new PostQuestionCallback(this));

        }
        // After a post has started, and for any action other than Done, false leaves the event to
        // the system's default handling.
        return false;
    }
}
