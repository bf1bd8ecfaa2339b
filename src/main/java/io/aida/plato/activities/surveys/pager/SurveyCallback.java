/*
 * Handles the loaded survey list by picking the survey whose id matches the fragment's itemId2. A
 * match builds the pager, no match triggers a direct fetch by key through setRetryVisible, and
 * content is shown in both cases.
 */
package io.aida.plato.activities.surveys.pager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.PagedSurveyList;

class SurveyCallback extends ResultHandler<PagedSurveyList> {
    final SurveyFragment fragment;

    SurveyCallback(SurveyFragment fragment, BaseStarterFragment baseStarterFragment) {
        super(baseStarterFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, PagedSurveyList data) {
        fragment.survey = data.findSurvey(fragment.itemId2);
        if(fragment.survey == null) {
            fragment.setRetryVisible(true);
        } else {
            fragment.loadSurvey();
        }
        fragment.showContent();
    }
}
