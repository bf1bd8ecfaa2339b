/*
 * Handles the result of loading all surveys for SurveyQuestionsFragment. The survey matching
 * itemId is stored on the fragment and shown. When none matches, setRetryVisible(true) falls back
 * to fetching it by key. Content is shown in both cases.
 */
package io.aida.plato.activities.surveys.questions;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.PagedSurveyList;

class SurveyFetchCallback extends ResultHandler<PagedSurveyList> {

    final SurveyQuestionsFragment fragment;

    SurveyFetchCallback(SurveyQuestionsFragment fragment, BaseStarterFragment base){
        super(base);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, PagedSurveyList data) {
        fragment.survey = data.findSurvey(fragment.itemId);

        if(fragment.survey == null){
            fragment.setRetryVisible(true);
        }else {
            fragment.showSurvey();
        }
        fragment.showContent();
    }
}
