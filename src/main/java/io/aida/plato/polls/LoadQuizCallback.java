/*
 * Handles the result of fetching a single quiz by key. On success it parses the JSON into a Quiz
 * and redraws only when the quiz changed; on failure it toasts an error and, if this load put up
 * the loading overlay, swaps it for the retry overlay.
 */
package io.aida.plato.polls;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Quiz;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

class LoadQuizCallback extends Callback<String> {

    final QuizFragment outer;
    final boolean showLoading;

    LoadQuizCallback(QuizFragment outer, boolean showLoading) {
        this.outer = outer;
        this.showLoading = showLoading;
    }

    @Override
    public void onResult(boolean success, String string) {
        // Does nothing when the fragment is not ready, since its views may be gone, even if the
        // fetch succeeded.
        if (!success || !this.outer.isReady()) {
            if (this.outer.isReady()) {
                Toaster.show(this.outer.getActivity(), this.outer.stringProvider.getString("quiz.message.error"));
                if (this.showLoading) {
                    this.outer.loadingOverlay.setVisibility(View.GONE);
                    this.outer.retryOverlay.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Quiz quiz = new Quiz(JsonUtils.parseObject(string));
            // Replacing and redrawing only on change matters because refreshQuizView calls
            // showStart, which would pull the user off a question for an identical reload.
            if (!quiz.equals(this.outer.quiz)) {
                this.outer.quiz = quiz;
                this.outer.refreshQuizView();
            }
            // Overlays are touched only when setRetryVisible(true) showed the loading overlay; a
            // silent reload leaves the current screen as it is.
            if (this.showLoading) {
                this.outer.loadingOverlay.setVisibility(View.GONE);
                this.outer.startContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
