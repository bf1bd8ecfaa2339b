package io.aida.plato.activities.surveys;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Survey3;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyDataListener extends Callback<Survey3> {
    final SurveyFragment fragment;

    @Override
    public void onResult(boolean success, Survey3 data) {
        // Reloads only on success, with the fragment ready and data differing from what is shown,
        // so an unchanged result triggers no rebuild.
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
