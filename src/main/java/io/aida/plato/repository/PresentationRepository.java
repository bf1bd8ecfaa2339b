/*
 * Gives FeatureRepository the "presentations" feature name and parses its stored JSON array into a
 * Feature object.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Feature;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class PresentationRepository extends FeatureRepository<Feature> {

    public PresentationRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public Feature parse(String jsonText) {
        // A null text gives an empty Feature via the no-argument constructor, so callers never get
        // null from parse.
        return jsonText == null ? new Feature() : new Feature(JsonUtils.parseArray(jsonText));
    }

    @Override
    protected String featureName() {
        return "presentations";
    }
}
