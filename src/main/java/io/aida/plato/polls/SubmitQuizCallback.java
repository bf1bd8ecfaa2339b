/*
 * Handles the server reply to a quiz submission. On success it stores the answers again with
 * is_complete set to true, posts a ContentEvent on the default EventBus and shows results; on
 * failure it returns to the play screen. Screens change only while the fragment is ready.
 */
package io.aida.plato.polls;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.model.QuizResult;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitQuizCallback extends Callback<String> {

    final QuizFragment outer;
    final QuizResult answers;

    SubmitQuizCallback(QuizFragment outer, QuizResult answers) {
        this.outer = outer;
        this.answers = answers;
    }

    @Override
    public void onResult(boolean success, String string) {
        if (success) {
            // The result is rebuilt from the answers captured at submit time, not from whatever is
            // stored now.
            JsonBuilder jsonBuilder = new JsonBuilder();
            jsonBuilder.put("quiz_id", this.outer.quiz.getIdentity());
            jsonBuilder.put("quiz_answers", answers.getQuizAnswers());
            JSONObject result = jsonBuilder.build();
            try {
                // The is_complete flag is what lets isAnswerSubmitted report the quiz as done
                // afterwards.
                result.put("is_complete", true);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            QuizResult quizResult = new QuizResult(result);
            // Saves through the fragment's current resultLoader, which loadAnswers last replaced.
            this.outer.resultLoader.save(quizResult);
            // The event is posted even when the fragment is no longer ready.
            de.greenrobot.event.EventBus.getDefault().post(new ContentEvent(this.outer.quiz.toString(), "Quiz"));
            if (this.outer.isReady()) {
                this.outer.showResults();
            }
        } else {
            if (this.outer.isReady()) {
                // On failure nothing is saved, so the answers stay editable on the play screen.
                this.outer.showPlayContainer();
            }
        }
    }
}
