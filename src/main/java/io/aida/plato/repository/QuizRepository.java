/*
 * Gives FeatureRepository the "quizzes" feature name and parses its stored JSON array into an
 * ItemList.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ItemList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class QuizRepository extends FeatureRepository<ItemList> {
    public QuizRepository(Context context, String featureId, OrganisationKey key) {
        super(context, featureId, key);
    }

    @Override
    public ItemList parse(String jsonText) {
        // A null text yields an empty ItemList rather than null, so callers always get a list.
        return jsonText == null ? new ItemList() : new ItemList(JsonUtils.parseArray(jsonText));
    }

    @Override
    protected String featureName() {
        return "quizzes";
    }
}
