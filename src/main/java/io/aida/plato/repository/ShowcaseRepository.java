/*
 * Gives FeatureRepository the "showcases" feature name and parses its stored JSON array into a
 * ChoiceList.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ChoiceList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class ShowcaseRepository extends FeatureRepository<ChoiceList> {
    public ShowcaseRepository(Context context, String featureId, OrganisationKey key) {
        super(context, featureId, key);
    }

    @Override
    public ChoiceList parse(String jsonText) {
        // A null text gives an empty ChoiceList rather than null, so callers always get a list.
        return jsonText == null ? new ChoiceList() : new ChoiceList(JsonUtils.parseArray(jsonText));
    }

    @Override
    protected String featureName() {
        return "showcases";
    }
}
