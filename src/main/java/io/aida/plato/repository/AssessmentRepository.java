/*
 * Gives FeatureRepository the "assessments" feature name and turns its stored JSON text into a
 * QuizList.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.QuizList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class AssessmentRepository extends FeatureRepository<QuizList> {
    public AssessmentRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public QuizList parse(String jsonText) {
        // A null text means nothing is stored and gives an empty QuizList instead of null;
        // otherwise the text is parsed as a JSON array.
        return jsonText == null ? new QuizList() : new QuizList(JsonUtils.parseArray(jsonText));
    }

    @Override
    protected String featureName() {
        return "assessments";
    }
}
