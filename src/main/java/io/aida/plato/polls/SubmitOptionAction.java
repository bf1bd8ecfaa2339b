/*
 * Saves the tapped option as the sole answer to the current question. It loads or creates the quiz
 * result, sets this question's entry to a one-element array holding the option id, saves a fresh
 * result with the same quiz id and answers, and redraws the option rows so BindOptionAction shows
 * the new choice.
 */
package io.aida.plato.polls;

import io.aida.plato.model.QuizResult;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitOptionAction implements Task {

    final OptionClickListener outer;

    SubmitOptionAction(OptionClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void execute() {
        // A closed quiz ignores taps, so its stored answers stay as they are.
        if (!this.outer.adapter.quiz.isClosed()) {
            this.outer.adapter.answers = this.outer.adapter.answerStore.findById(this.outer.adapter.quiz.getIdentity());
            // With nothing stored yet, an empty result with this quiz id starts the answers.
            if (this.outer.adapter.answers == null) {
                JsonBuilder builder = new JsonBuilder();
                builder.put("quiz_id", this.outer.adapter.quiz.getIdentity());
                builder.put("quiz_answers", new JSONObject());
                JSONObject poll = builder.build();
                this.outer.adapter.answers = new QuizResult(poll);
            }
            JSONObject json = this.outer.adapter.answers.getQuizAnswers();
            try {
                JsonArrayBuilder arrayBuilder = new JsonArrayBuilder();
                arrayBuilder.add(this.outer.holder.option.getId());
                // Each question holds a single choice: picking option b after a replaces ["a"]
                // with ["b"] under the question id.
                json.put(this.outer.adapter.question.getId(), arrayBuilder.build());
            } catch (JSONException e) {
                // A JSONException here aborts the tap with a RuntimeException instead of saving
                // partial answers.
                throw new RuntimeException(e);
            }
            JsonBuilder builder = new JsonBuilder();
            builder.put("quiz_id", this.outer.adapter.quiz.getIdentity());
            builder.put("quiz_answers", json);
            JSONObject poll = builder.build();
            // The saved result carries only quiz_id and quiz_answers, with no is_complete entry.
            this.outer.adapter.answerStore.save(new QuizResult(poll));
            // Rebinding every row re-reads the store, so the old choice is cleared and the new one
            // checked.
            this.outer.adapter.notifyDataSetChanged();
        }
    }
}
