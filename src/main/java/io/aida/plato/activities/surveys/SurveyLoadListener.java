/*
 * Handles the result of SurveyFragment.loadSurveys and ignores the success flag. It stores the
 * list, rebuilds the RecyclerView and adapter, then shows the content. The order matters, because
 * setupRecyclerView builds the adapter from the stored list. A null list throws
 * NullPointerException before any state changes.
 */
package io.aida.plato.activities.surveys;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.model.PagedSurveyList;
import io.aida.plato.base.BaseStarterFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyLoadListener extends ResultHandler<PagedSurveyList> {
    final  SurveyFragment fragment;

    @Override
    public void onResult(boolean success, PagedSurveyList data) {
        if (data == null) {
            Intrinsics.throwNpe();
        }
        SurveyFragment.setSurveys(fragment, data);
        SurveyFragment.setupListView(fragment);
        SurveyFragment.updateViews(fragment);
    }

    SurveyLoadListener(SurveyFragment fragment, BaseStarterFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }
}
