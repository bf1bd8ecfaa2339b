/*
 * Handles a direct fetch of one survey by key, started from setRetryVisible. It parses the
 * returned JSON into a PagedSurvey and rebuilds the pager only when that survey differs from the
 * current one. showContent tells whether this fetch took over the loading overlay and must swap it
 * for content or for the retry overlay. Results that arrive when the fragment isn't ready are
 * dropped.
 */
package io.aida.plato.activities.surveys.pager;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.PagedSurvey;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

class SurveyLoadCallback extends Callback<String> {
    final SurveyFragment fragment;
    final boolean showContent;

    SurveyLoadCallback(SurveyFragment fragment, boolean showContent) {
        this.fragment = fragment;
        this.showContent = showContent;
    }


    @Override
    public void onResult(boolean success, String data) {
        if (success && fragment.isReady()) {
            PagedSurvey temp = new PagedSurvey(JsonUtils.parseObject(data));
            // An equal survey keeps the existing pager and its position.
            if (!temp.equals(this.fragment.survey)) {
                this.fragment.survey = temp;
                this.fragment.loadSurvey();
            }
            if (showContent) {
                this.fragment.loadingOverlay.setVisibility(View.GONE);
                this.fragment.contentContainer.setVisibility(View.VISIBLE);
            }
        } else if (this.fragment.isReady()) {
            Toaster.show(this.fragment.getActivity(), this.fragment.labels.getString("survey.message.error"));
            if (showContent) {
                this.fragment.loadingOverlay.setVisibility(View.GONE);
                this.fragment.retryOverlay.setVisibility(View.VISIBLE);
            }
        }
    }
}
