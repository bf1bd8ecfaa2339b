/*
 * Handles loaded learning-module content by picking the layout whose id matches the fragment's
 * itemId2 and storing it as the survey. A match builds the pager, no match starts a direct fetch
 * by key through setRetryVisible, and content is shown either way.
 */
package io.aida.plato.activities.surveys.pager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.ContentList;

class LearningModuleCallback extends ResultHandler<ContentList> {
    final SurveyFragment fragment;

    LearningModuleCallback(SurveyFragment fragment, BaseStarterFragment baseStarterFragment) {
        super(baseStarterFragment);
        this.fragment = fragment;
    }

    @Override
    protected void onResult(boolean success, ContentList data) {
        fragment.survey = data.findLayout(fragment.itemId2);
        if(fragment.survey == null) {
            fragment.setRetryVisible(true);
        } else {
            fragment.loadSurvey();
        }
        fragment.showContent();
    }
}
