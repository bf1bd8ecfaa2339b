/*
 * Marks one quiz option row as checked or unchecked from the saved answers, and highlights scoring
 * options once the quiz is closed. It runs through AccessChecker.runIfSignedIn from
 * QuizOptionsAdapter.onBindViewHolder, after the row has been reset to its unchecked look.
 */
package io.aida.plato.polls;

import io.aida.plato.model.Option;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

class BindOptionAction implements Task {

    final QuizOptionsAdapter adapter;
    final Option option;
    final QuizOptionsAdapter.OptionViewHolder holder;

    BindOptionAction(QuizOptionsAdapter adapter, Option option, QuizOptionsAdapter.OptionViewHolder holder) {
        this.adapter = adapter;
        this.option = option;
        this.holder = holder;
    }

    @Override
    public void execute() {
        // On a closed quiz, an option with points is drawn with the primary card style and the
        // highlight bitmap, so scoring options stand out even when they were not picked.
        if (this.option.getPoints() > 0 && this.adapter.quiz.isClosed()) {
            this.adapter.styler.applyPrimaryCardAndTexts(this.holder.cardView, Arrays.asList(this.holder.titleText, this.holder.percentageText), new ArrayList());
            this.holder.statusImage.setImageBitmap(this.adapter.uncheckedHighlightBitmap);
        }
        // Re-reads the stored result on every bind and overwrites the adapter's shared answers
        // field, so rows reflect what SubmitOptionAction last saved.
        this.adapter.answers = adapter.answerStore.findById(this.adapter.quiz.getIdentity());
        if (this.adapter.answers != null) {
            JSONArray answer = this.adapter.answers.findAnswer(this.adapter.question.getId());
            if (answer != null) {
                for (int aid = 0; aid < answer.length(); ++aid) {
                    // The saved answer is a JSON array of option ids, and this option counts as
                    // picked when any element equals its id.
                    if (this.option.getId().equals(JsonUtils.getStringAt(answer, aid))) {
                        if (this.option.getPoints() > 0 && this.adapter.quiz.isClosed()) {
                            this.holder.statusImage.setImageBitmap(this.adapter.checkedHighlightBitmap);
                        } else {
                            this.holder.statusImage.setImageBitmap(this.adapter.checkedBitmap);
                        }
                    }
                }
            }
        }
    }
}
