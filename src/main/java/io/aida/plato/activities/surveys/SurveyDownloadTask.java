/*
 * Task that SurveyFragment.onShow hands to AccessChecker. On execute it builds an AnswerStore for
 * the fragment's feature id and organisation key, then pulls all answers with SurveyItemListener
 * as the callback.
 */
package io.aida.plato.activities.surveys;

import io.aida.plato.api.AnswerStore;
import io.aida.plato.util.Task;

final class SurveyDownloadTask implements Task {
    final SurveyFragment fragment;

    @Override
    public final void execute() {
        AnswerStore answerStore = new AnswerStore(this.fragment.getActivity(), SurveyFragment.getFeatureId(this.fragment), SurveyFragment.getPlatoData(this.fragment));
        answerStore.pullAll(new SurveyItemListener(this));
    }

    SurveyDownloadTask(SurveyFragment frag) {
        this.fragment = frag;
    }
}
