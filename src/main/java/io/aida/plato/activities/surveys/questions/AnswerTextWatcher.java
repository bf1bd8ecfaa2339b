/*
 * Reacts to edits in a question's answer field and routes them by survey mode. For direct-submit
 * surveys that are not closed, it posts a SurveyAnswerEvent with the question id and the full
 * field text, which SurveyQuestionsFragment.onEvent records. For other surveys it wraps itself in
 * an AnswerSaveTask and hands that to AccessChecker.checkAccess. QuestionViewHolder attaches one
 * watcher per holder, so the question reported is the one bound to that holder when the edit
 * happens.
 */
package io.aida.plato.activities.surveys.questions;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.surveys.SurveyAnswerEvent;
import io.aida.plato.util.AccessChecker;

import app.ids2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerTextWatcher implements TextWatcher {

    final QuestionsAdapter.QuestionViewHolder holder;

    /**
     * Only afterTextChanged acts; the two other callbacks just check their argument.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkParameterIsNotNull(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkParameterIsNotNull(s, "s");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkParameterIsNotNull(s, "s");

        // The direct-submit flag is a Boolean object, so a null value stops here with a
        // NullPointerException rather than picking a branch.
        Boolean isLocal = QuestionsAdapter.getSurvey(holder.adapter).isDirectSubmit();

        if (isLocal == null) Intrinsics.throwNpe();

        if (isLocal) {
            if (!QuestionsAdapter.getSurvey(holder.adapter).isClosed()) {
                if (holder.getQuestion() == null) Intrinsics.throwNpe();

                // Non-text questions post nothing here. The event carries the whole current text
                // of the field, not just the change.
                if(holder.getQuestion().isText()){
                    EventBus eventBus = EventBus.getDefault();
                    if (this.holder.getQuestion() == null) Intrinsics.throwNpe();

                    String questionId = this.holder.getQuestion().getId();
                    View itemRoot = this.holder.getView();
                    int answerEditId = ViewIds.answer_edit;
                    View answerEdit = itemRoot.findViewById(answerEditId);
                    if (answerEdit == null) Intrinsics.throwNpe();

                    String answerText = ((EditText)answerEdit).getText().toString();
                    eventBus.post(new SurveyAnswerEvent(questionId, answerText));
                }
            }
        } else {
            // The task is not run here; it goes to AccessChecker.checkAccess along with the
            // adapter's context and level.
            AnswerSaveTask task = new AnswerSaveTask(this);
            AccessChecker.checkAccess(QuestionsAdapter.getContext(this.holder.adapter), QuestionsAdapter.getLevel(this.holder.adapter), task);
        }

    }


    AnswerTextWatcher(QuestionsAdapter.QuestionViewHolder holder){
        this.holder = holder;
    }

}
