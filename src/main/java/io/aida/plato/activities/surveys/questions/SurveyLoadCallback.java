/*
 * Receives the raw JSON of one survey fetched by key. While the fragment is ready, it replaces the
 * fragment's survey and rebuilds the list if the parsed survey differs. showLoading says whether
 * the caller put up the loading overlay; only then does this swap that overlay for the content or,
 * on failure, for the retry overlay.
 */
package io.aida.plato.activities.surveys.questions;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.PagedSurvey;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.Toaster;

class SurveyLoadCallback extends Callback<String> {

    final SurveyQuestionsFragment fragment;
    final boolean showLoading;

    SurveyLoadCallback(SurveyQuestionsFragment fragment,boolean showLoading){
        super();
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onResult(boolean success, String result) {
        if(success && fragment.isReady()){
            PagedSurvey survey = new PagedSurvey(JsonUtils.parseObject(result));
            // The equals check skips rebuilding the adapter when the fetched survey matches the
            // one already shown.
            if(!survey.equals(fragment.survey)){
                fragment.survey = survey;
                fragment.showSurvey();
            }
            if(showLoading){
                fragment.loadingOverlay.setVisibility(View.GONE);
                fragment.contentContainer.setVisibility(View.VISIBLE);
            }
        }else if(fragment.isReady()){
            Toaster.showError(fragment.getActivity(),fragment.stringResolver.getString("survey.message.error"));
            if(showLoading) {
                fragment.loadingOverlay.setVisibility(View.GONE);
                fragment.retryOverlay.setVisibility(View.VISIBLE);
            }
        }
    }
}
