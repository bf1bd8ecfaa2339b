/*
 * Callback for the fetch that SurveyFragment.onShow starts. It triggers a full reload only when
 * three things hold: the fetch succeeded, the fragment is ready, and the fetched list is not equal
 * to the fragment's current list. An equal list, a failure or a fragment that is not ready changes
 * nothing, so an unchanged fetch does not rebuild the adapter.
 */
package io.aida.plato.activities.surveys;

import io.aida.plato.api.Callback;
import io.aida.plato.model.PagedSurveyList;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyDataListener extends Callback<PagedSurveyList> {
    final SurveyFragment fragment;

    @Override
    public void onResult(boolean success, PagedSurveyList data) {
        if(success && fragment.isReady() &&
                !Intrinsics.areEqual(SurveyFragment.getSurveys(fragment), data)) {
            SurveyFragment.reloadSurveys(fragment);
        }

    }

    SurveyDataListener(SurveyFragment fragment1) {
        super();
        this.fragment = fragment1;
    }
}
