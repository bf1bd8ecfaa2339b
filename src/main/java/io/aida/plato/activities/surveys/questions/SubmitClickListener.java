/*
 * Builds a completed answer sheet and hands it to a remote or local store. The direct-submit
 * branch merges the fragment's answers with the stored sheet; the other branch uses the stored
 * draft alone. It reads and resets SurveyQuestionsFragment state (survey, surveyAnswers,
 * featureId, level), and in both branches ends by posting a ContentEvent for the survey.
 */
package io.aida.plato.activities.surveys.questions;

import android.view.View;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.AnswerStore;
import io.aida.plato.api.SurveyAnswersRemoteService;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.model.ProgressList;
import io.aida.plato.model.SurveyAnswerSheet;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.Toaster;

import org.json.JSONObject;

/**
 * Submit button handler. Direct-submit surveys send in-memory and stored answers to the remote
 * store. Other surveys finalise the draft held in the local AnswerStore and close the screen.
 */
class SubmitClickListener implements View.OnClickListener {

    final SurveyQuestionsFragment fragment;

    SubmitClickListener(SurveyQuestionsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.survey.isDirectSubmit()){
            // Direct-submit answers from answer events live on the fragment. Options tapped signed in
            // are kept in the local store.
            EntityStore<SurveyAnswerSheet, ProgressList> store = new SurveyAnswersRemoteService(fragment.getActivity(),fragment.featureId,fragment.level);
            // Both go: the stored answers with the fragment's put over them.
            SurveyAnswerSheet answers = new AnswerStore(fragment.getActivity(), fragment.featureId, fragment.level).findOrCreate(fragment.survey.getIdentity());
            // When the fragment holds no answers yet, the stored sheet is used without merging.
            if (fragment.surveyAnswers != null) JsonUtils.merge(fragment.surveyAnswers.getAnswers(), answers.getAnswers());
            fragment.surveyAnswers = answers;
            JsonBuilder builder = new JsonBuilder();
            builder.put("survey_id",fragment.survey.getIdentity());
            builder.put("survey_answers",fragment.surveyAnswers.getAnswers());
            // is_complete true marks this as the final submission, unlike the drafts written with
            // false while answering.
            builder.put("is_complete",Boolean.valueOf(true));
            JSONObject jsonObject = builder.build();
            SurveyAnswerSheet surveyAnswers = new SurveyAnswerSheet(jsonObject);
            // Nothing below reads the submission result; the thank-you toast and the reset happen
            // regardless of the outcome.
            store.saveAndSync(surveyAnswers,new SurveySubmitCallback(SubmitClickListener.this));

            // The fragment's answers are reset to an empty sheet, so answer events for the next
            // round start from nothing.
            fragment.surveyAnswers = SurveyAnswerSheet.createEmpty(fragment.survey.getIdentity());
            Toaster.show(fragment.getActivity(),"Thank you for your response!");
            if(fragment.survey.isRepeatable()){
                fragment.showSurvey();
            }else {
                fragment.getActivity().finish();
            }
        }else {
            // This path submits only what is already in the AnswerStore, so edits count only if
            // they were first saved there as drafts.
            AnswerStore offlineStore = new AnswerStore(fragment.getActivity(), fragment.featureId, fragment.level);
            SurveyAnswerSheet surveyAnswers = offlineStore.findOrCreate(fragment.survey.getIdentity());
            JsonBuilder builder = new JsonBuilder();
            builder.put("survey_id",fragment.survey.getIdentity());
            builder.put("survey_answers",surveyAnswers.getAnswers());
            builder.put("is_complete",Boolean.valueOf(true));
            JSONObject jsonObject = builder.build();
            SurveyAnswerSheet answerToStore = new SurveyAnswerSheet(jsonObject);
            // The final sheet is written with the same save call used for drafts.
            offlineStore.save(answerToStore);
            fragment.getActivity().finish();
        }
        EventBus.getDefault().post(new ContentEvent(fragment.survey.toString(), "Survey"));

    }
}
