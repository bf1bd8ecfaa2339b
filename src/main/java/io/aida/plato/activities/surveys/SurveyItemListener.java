/*
 * Receives answer sheets pulled by SurveyDownloadTask and refreshes the matching row. On success,
 * the sheet's item id is looked up in the fragment's current survey list. When a survey is found
 * and the adapter exists, that survey goes to replaceItem. Failures are ignored. A successful call
 * with a null sheet throws NullPointerException, and a null item id throws.
 */
package io.aida.plato.activities.surveys;

import io.aida.plato.api.Callback;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.model.PagedSurvey;
import io.aida.plato.model.PagedSurveyList;
import io.aida.plato.model.SurveyAnswerSheet;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyItemListener extends Callback<SurveyAnswerSheet> {
    final SurveyDownloadTask task;

    @Override
    public void onResult(boolean success, SurveyAnswerSheet data) {
        if(success) {
            PagedSurveyList surveys = SurveyFragment.getSurveys(task.fragment);
            if (data == null) {
                Intrinsics.throwNpe();
            } else {
                String itemId = data.getItemId();
                Intrinsics.checkExpressionValueIsNotNull(itemId, "data!!.itemId");
                // The sheet supplies only the id; the survey object that is redrawn comes from the
                // fragment's list.
                PagedSurvey survey = surveys.findSurvey(itemId);
                if (survey != null && SurveyFragment.getAdapter(task.fragment) != null) {
                    PagedCollectionAdapter adapter = SurveyFragment.getAdapter(task.fragment);
                    if (adapter == null) {
                        Intrinsics.throwNpe();
                    }

                    adapter.replaceItem(survey);
                }

            }
        }
    }

    SurveyItemListener(SurveyDownloadTask task) {
        super();
        this.task = task;
    }
}
