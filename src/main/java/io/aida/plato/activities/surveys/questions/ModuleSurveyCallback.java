/*
 * Handles the result of loading a learning module's content for SurveyQuestionsFragment. It looks
 * up the fragment's itemId in the returned list and shows the survey if found; otherwise it calls
 * setRetryVisible(true) to fetch it by key. It then shows the content either way.
 */
package io.aida.plato.activities.surveys.questions;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.ContentList;

class ModuleSurveyCallback extends ResultHandler<ContentList> {

    final SurveyQuestionsFragment fragment;

    ModuleSurveyCallback(SurveyQuestionsFragment fragment, BaseStarterFragment base){
        super(base);
        this.fragment = fragment;
    }

    @Override
    protected void onResult(boolean success, ContentList data) {
        fragment.survey = data.findLayout(fragment.itemId);
        if(fragment.survey == null){
            fragment.setRetryVisible(true);
        }else {
            fragment.showSurvey();
        }
        fragment.showContent();
    }

}
