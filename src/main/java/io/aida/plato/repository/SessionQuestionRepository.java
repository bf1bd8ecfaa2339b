/*
 * Stores question lists for one item under the "session_questions" feature. The item id is written
 * into every row alongside the base feature columns.
 */
package io.aida.plato.repository;

import android.content.ContentValues;
import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.QuestionList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class SessionQuestionRepository extends FeatureRepository<QuestionList> {
    /**
     * Set once in the constructor and written into each saved row by putValues.
     */
    private String itemId;

    public SessionQuestionRepository(Context context, String featureId, String itemId, OrganisationKey key) {
        super(context, featureId, key);
        this.itemId = itemId;
    }

    @Override
    public QuestionList parse(String jsontext) {
        return jsontext == null ? new QuestionList() : new QuestionList(JsonUtils.parseArray(jsontext));
    }

    @Override
    protected void putValues(ContentValues values) {
        // The base columns go in first, and item_id is added after them, so each saved row also
        // records the item its questions belong to.
        super.putValues(values);
        values.put("item_id", itemId);
    }

    @Override
    protected String featureName() {
        return "session_questions";
    }
}
