/*
 * Writes the text typed into a question's answer field into the adapter's answer sheet and stores
 * the whole sheet as a draft, for surveys that are not direct-submit. AnswerTextWatcher builds one
 * task per edit and passes it to AccessChecker.checkAccess with the adapter's context and level.
 * Every read goes through the watcher's view holder, which links back to the QuestionsAdapter
 * whose survey, answer sheet and AnswerStore are used. After the save it posts a ContentEvent for
 * the survey.
 */
package io.aida.plato.activities.surveys.questions;

import android.widget.EditText;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.model.SurveyQuestion;
import io.aida.plato.model.SurveyAnswerSheet;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Task;

import app.ids2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only state is the watcher. The question is read from watcher.holder when execute runs, so it
 * is whatever question that holder is bound to at that moment.
 */
final class AnswerSaveTask implements Task {

    final AnswerTextWatcher watcher;

    @Override
    public final void execute() {
        SurveyAnswerSheet surveyAnswers = QuestionsAdapter.getSurveyAnswers(watcher.holder.adapter);
        // Nothing is saved unless the survey's canSave accepts the adapter's current answers.
        if (QuestionsAdapter.getSurvey(watcher.holder.adapter).canSave(surveyAnswers)) {
            // The answers are keyed by question id. The text branch below adds or drops this
            // question's entry before the answers are wrapped for storage.
            JSONObject answers = surveyAnswers.getAnswers();

            SurveyQuestion question = watcher.holder.getQuestion();

            if (question == null) Intrinsics.throwNpe();

            // Only text questions are written here. For any other question type the answers go
            // back to the store unchanged and still marked incomplete.
            if(question.isText()){
                try {
                    if(((EditText)watcher.holder.getView().findViewById(ViewIds.answer_edit)) == null) Intrinsics.throwNpe();

                    // Non-empty text becomes an answer with that text and an empty options array.
                    // For example, typing "Yes" stores {"answer_text":"Yes","options":[]} under
                    // the question id, replacing any earlier entry for it.
                    if(StringUtils.isNotEmpty(((EditText)watcher.holder.getView().findViewById(ViewIds.answer_edit)).getText().toString())){
                        JsonBuilder answerBuilder = new JsonBuilder();

                        if(((EditText)watcher.holder.getView().findViewById(ViewIds.answer_edit)) == null) Intrinsics.throwNpe();

                        answerBuilder.put("answer_text", ((EditText)watcher.holder.getView().findViewById(ViewIds.answer_edit)).getText().toString());
                        answerBuilder.put("options", new JSONArray());
                        JSONObject surveyAnswerJson = answerBuilder.build();
                        if(watcher.holder.getQuestion() == null) Intrinsics.throwNpe();
                        answers.put(watcher.holder.getQuestion().getId(),surveyAnswerJson);
                    }else if(watcher.holder.getQuestion() != null) {
                        if (answers.has(watcher.holder.getQuestion().getId())) {
                            if (watcher.holder.getQuestion() == null) Intrinsics.throwNpe();
                            answers.remove(watcher.holder.getQuestion().getId());
                        }
                    } else {
                        Intrinsics.throwNpe();
                    }
                } catch (JSONException e) {
                    // A JSONException from put is rethrown unchecked, so the save below is not
                    // reached.
                    throw new RuntimeException(e);
                }
            }

            // Stored as a draft; the survey stays incomplete until submitted.
            JsonBuilder builder = new JsonBuilder();
            builder.put("survey_id", QuestionsAdapter.getSurvey(watcher.holder.adapter).getIdentity());
            builder.put("survey_answers", answers);
            builder.put("is_complete", Boolean.valueOf(false));
            JSONObject jsonObject = builder.build();
            // The stored record is built fresh from the survey's identity, the edited answers and
            // is_complete set to false.
            SurveyAnswerSheet answerToStore = new SurveyAnswerSheet(jsonObject);

            QuestionsAdapter.getAnswersService(watcher.holder.adapter).save(answerToStore);
            // Posted only inside the canSave branch, after the store's save call.
            EventBus.getDefault().post(new ContentEvent(QuestionsAdapter.getSurvey(watcher.holder.adapter).toString(), "Survey"));
        }
    }

    AnswerSaveTask(AnswerTextWatcher watcher){
        this.watcher = watcher;
    }

}
