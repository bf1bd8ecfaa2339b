/*
 * Item store over the organisation-scoped user_survey_answers table, typed by SurveyAnswerSheet.
 * Its stored text is a JSON array read as a ProgressList.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ProgressList;
import io.aida.plato.model.SurveyAnswerSheet;
import io.aida.plato.repository.base.ItemStore;
import io.aida.plato.util.json.JsonUtils;

public class UserSurveyAnswersStore extends ItemStore<SurveyAnswerSheet, ProgressList> {
    public UserSurveyAnswersStore(Context context, OrganisationKey session, String featureId, String itemId) { super(context, session, featureId, itemId); }

    @Override
    protected String getTableName() { return key.getOrganisationKey("user_survey_answers"); }

    @Override
    public ProgressList parse(String str) {
        // Null stored text gives an empty ProgressList, so callers get a list, not null.
        if(str == null) {
            return new ProgressList();
        }
        return new ProgressList(JsonUtils.parseArray(str));
    }
}
